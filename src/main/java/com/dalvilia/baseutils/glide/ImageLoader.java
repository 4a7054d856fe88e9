/*
 * Builds Glide requests as a fluent chain. from() binds a Context, a shape method or transform()
 * fills requestOptions, setModel() picks what to load, and into(), intoGoneError(), to() or
 * intoDrawable() hands both to Glide. Each shape call, transform() and setRequestOptions()
 * replaces requestOptions outright, so only the last of them in a chain takes effect. Default
 * bitmaps are decoded on first need and kept in fields for later calls on the same instance.
 */
package com.dalvilia.baseutils.glide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dalvilia.baseutils.R;

public class ImageLoader {
    public static final String SHAPE_CIRCLE = "circle";
    public static final String SHAPE_ROUND = "round";
    private Object model;
    private RequestOptions requestOptions = new RequestOptions();
    Context context;
    Bitmap circleLeftBitmap,circleRightBitmap;//圆形默认图片
    Bitmap roundBitmap,roundRightBitmap;//圆角默认图片
    Bitmap placeholderBitmap;
    BitmapDrawable circleLeftDrawable,
            circleRightDrawable,
            leftDrawable,rightDrawable,
            roundDrawable,roundRightDrawable;
    BitmapDrawable errorDrawable;
    BitmapDrawable loadingDrawable;
    BitmapDrawable placeholderDrawable;
    BitmapDrawable fallbackDrawable;
    BitmapDrawable thumbnailDrawable;
    Bitmap defaultBitmap;
    Bitmap errorBitmap;
    Bitmap loadingBitmap;
    Bitmap fallbackBitmap;
    Bitmap thumbnailBitmap;

    Bitmap rightBitmap;
    Bitmap scaledBitmap;
    BitmapDrawable scaledDrawable;
    private ImageLoader(Context context){
        this.context = context;
    }
    /**
     * Each call makes a new loader, so cached default drawables are not shared between loaders.
     */
    public static ImageLoader from(Context context){
        return new ImageLoader(context);
    }
    /**
     * Circle and round shapes use the built-in default picture, and round uses a corner length of
     * 5. Any other string, such as "", falls to the plain rectangle branch.
     */
    public ImageLoader shape(String shape){
        return loadShape(0,0,shape);
    }

    /**
     * shape must not be null, since it is compared with equals. The RequestOptions calls below
     * change requestOptions in place, which is why their return values are ignored.
     */
    @SuppressLint("CheckResult")
    public ImageLoader loadImage(int placeholder,int rightPlaceholder,String shape,int length,com.bumptech.glide.load.resource.bitmap.BitmapTransformation transformation){
        requestOptions = new RequestOptions();
        // Caches both source and decoded data on disk, keeps memory caching, and turns off the
        // transition animation into the target.
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).dontAnimate();
        if(transformation!=null)
            requestOptions.transform(transformation);
        //圆形
        if(shape.equals(SHAPE_CIRCLE)) {
            requestOptions.transform(new com.dalvilia.baseutils.widget.CircleTransform());
            // With no custom placeholder, a circular copy of the default picture becomes the error
            // image. It is built once and kept in circleLeftDrawable, but only when context is
            // non-null.
            if(placeholder==0) {
                if (null == circleLeftBitmap&&context!=null) {
                    circleLeftBitmap = BitmapFactory.decodeResource(context.getResources(),R.mipmap.icon_defult_pic);
                    circleLeftBitmap = com.dalvilia.baseutils.utils.BitmapUtils.toCircleBitmap(circleLeftBitmap);
                    circleLeftDrawable = new BitmapDrawable(context.getResources(),circleLeftBitmap);
                }
               requestOptions.error(circleLeftDrawable);
            }
            // This error() call replaces any error drawable set just above.
            if(rightPlaceholder==0) {
                if (null == circleRightDrawable) {
                    circleRightBitmap = BitmapFactory.decodeResource(context.getResources(),R.mipmap.icon_defult_pic);
                    circleRightBitmap = com.dalvilia.baseutils.utils.BitmapUtils.toCircleBitmap(circleRightBitmap);
                    circleRightDrawable = new BitmapDrawable(context.getResources(),circleRightBitmap);
                }
                requestOptions.error(circleRightDrawable);
            }
        }//圆角矩形
        else if(shape.equals(SHAPE_ROUND)) {
            // The same length drives the live transform and the rounded default bitmaps, so
            // placeholders match the result's corners. For example, loadShape passes 5.
            requestOptions.transform(new com.dalvilia.baseutils.widget.RoundTransform(length));
            if(placeholder!=0) {
                // Once roundDrawable exists it is reused, even if a later call passes a different
                // placeholder or length.
                if(null==roundDrawable) {
                    roundBitmap = BitmapFactory.decodeResource(context.getResources(),placeholder);
                    roundBitmap = com.dalvilia.baseutils.utils.BitmapUtils.toRoundBitmap(length, roundBitmap);
                    roundDrawable = new BitmapDrawable(context.getResources(),roundBitmap);
                }
                requestOptions.placeholder(roundDrawable);
            }else{
                if(null==roundDrawable) {
                    roundBitmap = BitmapFactory.decodeResource(context.getResources(),R.mipmap.icon_defult_pic);
                    roundBitmap = com.dalvilia.baseutils.utils.BitmapUtils.toRoundBitmap(length, roundBitmap);
                    roundDrawable = new BitmapDrawable(context.getResources(),roundBitmap);
                }
                requestOptions.placeholder(roundDrawable);
            }
            if(rightPlaceholder!=0) {
                if(null == roundRightDrawable) {
                    roundRightBitmap = BitmapFactory.decodeResource(context.getResources(),rightPlaceholder);
                    roundRightBitmap = com.dalvilia.baseutils.utils.BitmapUtils.toRoundBitmap(length, roundRightBitmap);
                    roundRightDrawable = new BitmapDrawable(context.getResources(),roundRightBitmap);
                }
                requestOptions.error(roundRightDrawable);
            }else{
                if(null == roundRightDrawable) {
                    roundRightBitmap = BitmapFactory.decodeResource(context.getResources(),R.mipmap.icon_defult_pic);
                    roundRightBitmap = com.dalvilia.baseutils.utils.BitmapUtils.toRoundBitmap(length, roundRightBitmap);
                    roundRightDrawable = new BitmapDrawable(context.getResources(),roundRightBitmap);
                }
                requestOptions.error(roundRightDrawable);
            }
        }else {//矩形
            // Rectangles pass resource ids straight to Glide, using the default picture wherever
            // an id is 0.
            if (placeholder != 0) {
                requestOptions.placeholder(placeholder);
            }else{
                requestOptions.placeholder(R.mipmap.icon_defult_pic);
            }
            if (rightPlaceholder != 0) {
                requestOptions.error(rightPlaceholder);
            }else{
                requestOptions.error(R.mipmap.icon_defult_pic);
            }
        }

        return this;
    }

    /**
     * null is stored as is and handed to Glide's load().
     */
    public ImageLoader setModel(@Nullable Object model) {
        this.model = model;
        return this;
    }

    public ImageLoader loadDefault(){
        return loadShape(0,0,"");
    }

    public ImageLoader loadRounded(int placeholder, int rightPlaceholder, String shape, int length){
        loadImage(placeholder,rightPlaceholder,shape,length,null);
        return this;
    }
    /**
     * Gives a rectangle with the default placeholder. The error image is rightPlaceholder, or the
     * default picture when it is 0.
     */
    public ImageLoader loadRight(int rightPlaceholder){
        return loadShape(0,rightPlaceholder,"");
    }
    /**
     * The corner length is fixed at 5 and only the round shape uses it.
     */
    public ImageLoader loadShape(int placeholder,int rightPlaceholder,String shape){
        loadRounded(placeholder,rightPlaceholder,shape,5);
        return this;
    }

    /**
     * Returns null and loads nothing when the view or the stored context is null. Otherwise it
     * returns the target Glide builds for the view.
     */
    public Target<Drawable> into(ImageView imageView){
        if(imageView==null)
            return null;
        if(context!=null)
            return Glide.with(context).load(model)
                    .apply(requestOptions).into(imageView);
        return null;
    }
    /**
     * Like into, but the view is hidden (GONE) when the image fails to load and shown again when
     * one loads.
     */
    public Target<Drawable> intoGoneError(ImageView imageView){
        if(imageView==null || context==null)
            return null;
        // Both listener methods return false, so Glide still sets the error or loaded drawable on
        // the view after changing its visibility.
        return Glide.with(context).load(model)
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                        imageView.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                        imageView.setVisibility(View.VISIBLE);
                        return false;
                    }
                }).into(imageView);
    }
    /**
     * Uses the passed context rather than the stored one, and loads into a target the caller made
     * instead of a view.
     */
    public Target<Drawable> to(Context mContext, Target<Drawable> target){
        return Glide.with(mContext).load(model)
                .apply(requestOptions).into(target);
    }
    /**
     * Only builds the request; nothing loads until the caller calls into() on the returned
     * builder.
     */
    public RequestBuilder<Drawable> intoDrawable(Context mContext, RequestListener<Drawable> target){
        return Glide.with(mContext).load(model)
                .apply(requestOptions).listener(target);
    }
    /**
     * Drops the placeholders, error images and cache settings from any earlier shape call, and a
     * later shape call drops this transform in turn.
     */
    public ImageLoader transform(Transformation<Bitmap> transformation){
        setRequestOptions(RequestOptions.bitmapTransform(transformation));
        return this;
    }

    public ImageLoader setRequestOptions(@NonNull RequestOptions requestOptions) {
        this.requestOptions = requestOptions;
        return this;
    }
}
