/*
 * Wraps Glide for image views, through one shared instance. Both loadImage variants build a
 * request for the URL, add a fitCenter or centerCrop transform, and load into the view.
 * loadCircleImage loads a bitmap instead and turns it into a circular drawable before it is set.
 */
package com.belnorex.lovelygirl12.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Image loading. fitCenter true shows the whole image, false crops it to fill the view.
 */
public class GlideUtil {
    /**
     * Created eagerly when the class loads and never replaced, so every caller shares this object.
     */
    private static final GlideUtil instance = new GlideUtil();

    public static GlideUtil getInstance() {
        return instance;
    }

    public void loadImage(Context context, ImageView imageView, String url, boolean fitCenter) {
        // The ternary picks the transform, and into starts the load on the chosen builder.
        DrawableRequestBuilder<String> builder = Glide.with(context).load(url);
        (fitCenter ? builder.fitCenter() : builder.centerCrop()).into(imageView);
    }

    public void loadImage(Context context, ImageView imageView, String url, boolean fitCenter, int placeholder) {
        // The placeholder is a drawable resource id, shown in the view until the image arrives.
        DrawableRequestBuilder<String> builder = Glide.with(context).load(url).placeholder(placeholder);
        (fitCenter ? builder.fitCenter() : builder.centerCrop()).into(imageView);
    }

    public void loadCircleImage(final Context context, final ImageView imageView, String url) {
        // asBitmap makes setResource receive a Bitmap. centerCrop fills the view before the bitmap
        // is rounded.
        Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                // setCircular makes the drawable round, with a radius of half its smaller side.
                circle.setCircular(true);
                imageView.setImageDrawable(circle);
            }
        });
    }
}
