/*
 * Shows toasts and builds alert dialogs for the app's prompts, photo source choice and price
 * confirmation. Each button dialog routes its positive button through click, which calls the
 * caller's DialogListener if one was given, while the negative buttons have no listener and only
 * dismiss.
 */
package com.velvelin.system.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Toasts and the app's dialogs. The dialogs are returned unshown; the caller shows them.
 */
public class ToastUtil {

    /**
     * Single callback for a chosen dialog action; the photo dialog takes one per item.
     */
    public interface DialogListener {
        void OnDialogClick();
    }

    public static void showToast(String msg, Context ctx, int ms) {
        // Maps a duration in ms to the two Toast lengths: 700 gives LENGTH_SHORT, 2001 or more
        // gives LENGTH_LONG.
        Toast.makeText(ctx, msg, ms > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    private static DialogInterface.OnClickListener click(final DialogListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A null listener makes the button just close the dialog.
                if (listener != null) {
                    listener.OnDialogClick();
                }
            }
        };
    }

    public static Dialog showDetailDialog(Context ctx, String msg, String btnText, DialogListener listener) {
        return new AlertDialog.Builder(ctx).setMessage(msg)
                .setPositiveButton(btnText, click(listener))
                .setNegativeButton("关闭", null).create();
    }

    public static Dialog showPromptDialog(Context ctx, String msg, DialogListener listener) {
        return new AlertDialog.Builder(ctx).setMessage(msg)
                .setPositiveButton("确定", click(listener))
                .setNegativeButton("取消", null).create();
    }

    public static Dialog showProxyDialog(Context ctx, String title, String msg, DialogListener listener) {
        return new AlertDialog.Builder(ctx).setTitle(title).setMessage(msg)
                .setPositiveButton("我知道了", click(listener)).create();
    }

    /**
     * Item 0 calls gallery and item 1 calls camera; neither listener is checked for null here, so
     * both must be given.
     */
    public static Dialog showPhotoDialog(Context ctx, final DialogListener gallery, final DialogListener camera) {
        return new AlertDialog.Builder(ctx)
                .setItems(new String[]{"从相册选取", "拍照"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        (which == 0 ? gallery : camera).OnDialogClick();
                    }
                }).create();
    }

    public static Dialog showPriceDialog(Context ctx, String title, String price, DialogListener listener) {
        return new AlertDialog.Builder(ctx).setTitle(title).setMessage(price)
                .setPositiveButton("确定", click(listener))
                .setNegativeButton("取消", null).create();
    }
}
