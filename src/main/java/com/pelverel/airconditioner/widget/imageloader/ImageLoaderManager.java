/*
 * Static helpers that load a URL or a local file into an ImageView through Glide, each picking its
 * own placeholder, crop, shape and cache settings. Most of them use the application instance as
 * the Glide context. Every URL-based method except the ImageConfig overload returns early when the
 * URL or the view is null.
 */
package com.pelverel.airconditioner.widget.imageloader;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.pelverel.airconditioner.AirApplication;
import com.pelverel.airconditioner.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.joooonho.SelectableRoundedImageView;

import java.io.File;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageLoaderManager {
    private static final int FADE_SPEAD = 1000;
    private static final int mMaxSize = 131072;

    /**
     * Chains to the four-argument LeImageView overload with placeholder 0.
     */
    public static void display(String uri, LeImageView imageView) {
        ImageLoaderManager.display(uri, imageView, 0,true);
    }

    public static void display(String uri, LeImageView imageView, int defaultImage) {
        ImageLoaderManager.display(uri, imageView, defaultImage,true);
    }

    public static void display(String uri, LeImageView imageView, int defaultImage, boolean fadeIn) {
        if(uri == null || imageView == null) {
            return;
        }

        // Decodes at a fixed 200x200 target and skips the disk cache, so repeat loads come from
        // memory or the network.
        RequestBuilder drawableTypeRequest = Glide.with(AirApplication.getInstance())
                .load(uri).override(200, 200).diskCacheStrategy(DiskCacheStrategy.NONE);
        RequestOptions options = new RequestOptions().placeholder(defaultImage);
        drawableTypeRequest.apply(options).into(imageView);
    }

    /**
     * 加载圆角图片
     */
    public static void displayRoundImage(String url, ImageView imageView, final int defaultImageRes, int radius) {
        // Loads a centre-cropped image with all four corners rounded by radius pixels, showing
        // defaultImageRes while loading when it is not 0.
        if (url == null || imageView == null) return;
        RequestBuilder<Drawable> drawableTypeRequest = Glide.with(AirApplication.getInstance()).load(url);
        RequestOptions options = new RequestOptions();
        if (defaultImageRes != 0) {
            drawableTypeRequest.transition(new DrawableTransitionOptions().crossFade(500));
            options.placeholder(defaultImageRes);
        }
        options.centerCrop();
        // CenterCrop runs before the corner cut, so the rounding applies to the filled view area.
        // The 0 is the margin passed to RoundedCornersTransformation.
        MultiTransformation multi = new MultiTransformation(
                new CenterCrop(),
                new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL));
        Glide.with(UIUtils.getContext()).load(url)
                .apply(options)
                .apply(RequestOptions.bitmapTransform(multi))
                .into(imageView);
    }

    /**
     * The ImageView overload chains to the four-argument version below.
     */
    public static void display(String uri, final ImageView imageView, int defaultImage) {
        ImageLoaderManager.display(uri, imageView, defaultImage,true);
    }


    public static void display(String uri, final ImageView imageView, int defaultImage, boolean fadeIn) {
        if(uri == null || imageView == null) {
            return;
        }

        // Centre-cropped, with the placeholder shown while loading and a high request priority.
        Glide.with(AirApplication.getInstance())
                .load(uri)
                .apply(new RequestOptions().centerCrop().placeholder(defaultImage).priority(Priority.HIGH))
                .into(imageView);
    }

    /**
     * Uses the same options as the plain ImageView overload, for the rounded view type.
     */
    public static void display(String uri, final SelectableRoundedImageView imageView, int defaultImage) {
        if(uri == null || imageView == null) {
            return;
        }
        Glide.with(AirApplication.getInstance())
                .load(uri)
                .apply(new RequestOptions().centerCrop().placeholder(defaultImage).priority(Priority.HIGH))
                .into(imageView);
    }


    /**
     * filePath must not be null, because new File throws on null. The path becomes a file URI
     * before loading.
     */
    public static void displayFileImage(String filePath, ImageView imageView) {
        Uri uri = Uri.fromFile(new File(filePath));
        Glide.with(AirApplication.getInstance()).load(uri).into(imageView);
    }

    /**
     * Only the view is checked here; config must not be null because its placeholderId is read.
     */
    public static void display(String uri, final LeImageView imageView, ImageConfig config) {
        if(imageView == null) {
            return;
        }


        Glide.with(AirApplication.getInstance())
                .load(uri)
                .apply(new RequestOptions().centerCrop().placeholder(config.placeholderId).priority(Priority.HIGH))
                .into(imageView);
    }

    /**
     * Crops to a circle with CropCircleTransformation and shows defaultResId while loading.
     */
    public static void displayCircle(String url, ImageView imageView, int defaultResId) {
        if (url == null || imageView == null) return;
        RequestOptions options = new RequestOptions();
        options.placeholder(defaultResId);
        Glide.with(AirApplication.getInstance()).load(url)
                .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                .apply(options)
                .into(imageView);
    }

    /**
     * Crops to a circle with Glide's own CircleCrop and shows no placeholder.
     */
    public static void displayCircle(String url, ImageView imageView) {
        if (url == null || imageView == null) return;
        Glide.with(AirApplication.getInstance()).load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
    }
}
