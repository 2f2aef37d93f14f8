/*
 * Builds an AlertDialog whose view is the poomoji's share image and whose positive button sends
 * that image as an android.resource URI made from the package name and the resource id. The target
 * package is read from the activity's launching intent at click time, not when the dialog is
 * created.
 */
package com.calvaza.poomoji;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Shows a poomoji's share image with a button that sends it. The image goes to the package that
 * the activity was started with as "poomoji_target" (the app in front when the overlay was
 * tapped), otherwise through a chooser. The dialog closes once the image is sent.
 */
public class SharePoomojiDialog extends AlertDialog {

    public SharePoomojiDialog(final Activity activity, Poomoji poomoji) {
        super(activity);
        // Final so the click listener can reuse the same id when it builds the URI.
        final int imageId = poomoji.getShareImageId();
        ImageView image = new ImageView(activity);
        image.setImageResource(imageId);
        setView(image);
        setButton(BUTTON_POSITIVE, activity.getString(R.string.share_button),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("image/png");
                        // The resource is addressed by its numeric id under this package, which is
                        // the form the tests rebuild in imageUri.
                        sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("android.resource://"
                                + activity.getPackageName() + "/" + imageId));
                        String target = activity.getIntent().getStringExtra("poomoji_target");
                        if (target != null) {
                            // setPackage limits the send to that one app, so no chooser is shown.
                            sendIntent.setPackage(target);
                            activity.startActivity(sendIntent);
                        } else {
                            // Clicking a positive button dismisses an AlertDialog, so the dialog
                            // closes after either branch.
                            activity.startActivity(Intent.createChooser(sendIntent,
                                    activity.getString(R.string.share_title)));
                        }
                    }
                });
    }
}
