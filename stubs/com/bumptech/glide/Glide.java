// Stand-in for com.bumptech.glide.Glide (with its request builder): decodes a local image file
// synchronously with BitmapFactory and shows it in an ImageView.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

public class Glide {
    private String model;
    private boolean centerCrop;
    private int placeholderResId;

    public static Glide with(Context context) {
        // Nothing is cached per context; each call starts a fresh request.
        return new Glide();
    }

    public Glide load(String model) {
        this.model = model;
        return this;
    }

    public Glide centerCrop() {
        centerCrop = true;
        return this;
    }

    public Glide placeholder(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    public void into(ImageView view) {
        if (centerCrop) view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (placeholderResId != 0) view.setImageResource(placeholderResId);
        if (model != null && new File(model).isFile()) {
            Bitmap bitmap = BitmapFactory.decodeFile(model);
            if (bitmap != null) view.setImageBitmap(bitmap);
        }
    }
}
