/*
 * Loads remote images into ImageViews through Glide. Each public method builds its own
 * RequestOptions for one kind of picture, setting the fallback drawables and caching rules, and
 * then runs the same with-load-apply-into chain. The avatar methods pick a male or female fallback
 * from a sex code. Two methods turn relative paths into absolute ones by prefixing API.BASE_URL.
 * dip2px converts dp sizes to pixels for the chat image override.
 */
package com.zalnonix.love.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonix.love.R;
import com.zalnonix.love.config.API;

public class ImageUtil {

    /**
     * No placeholder is set, so the launcher mipmap appears only when the load fails.
     */
    public static void displayPic(Context context, String url, ImageView iv) {
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.ic_launch2);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(iv);
    }

    public static void displayChatContentImg(Context context, String url, ImageView iv) {
        // Limits the decoded size to 150x200 dp in pixels; at density 2.0 that is 300x400 px.
        RequestOptions options = new RequestOptions()
                .override(dip2px(context, 150), dip2px(context, 200));
        Glide
                .with(context)
                .load(url)
                .apply(options)
                .into(iv);
    }

    public static void displayHead(Context context, String url, ImageView iv) {
        RequestOptions options =
                new RequestOptions()
                        .placeholder(R.mipmap.love_default_woman)
                        .error(R.mipmap.love_default_woman);
        // Only the prefix is tested, so both http and https URLs stay unchanged while a relative
        // path gets API.BASE_URL in front; url must not be null, since startsWith is called on it.
        if (!url.startsWith("http")) {
            url = API.BASE_URL + url;
        }
        Glide
                .with(context)
                .load(url)
                .apply(options)
                .into(iv);
    }

    public static void displayHeadLogo(Context context, String url, ImageView iv) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launch2)
                .error(R.mipmap.ic_launch2);
        if (!url.startsWith("http")) {
            url = API.BASE_URL + url;
        }
        Glide
                .with(context)
                .load(url)
                .apply(options)
                .into(iv);
    }

    public static void displayHeader(Context context, String url, ImageView iv, String sex) {
        RequestOptions options;
        // A null or empty sex, or "1", selects the male default; any other value, such as "0" or
        // "2", selects the female one.
        if (TextUtils.isEmpty(sex) || sex.equals("1")) {
            options = new RequestOptions()
                    .placeholder(R.mipmap.love_default_man)
                    .error(R.mipmap.love_default_man);
        } else {
            options = new RequestOptions()
                    .placeholder(R.mipmap.love_default_woman)
                    .error(R.mipmap.love_default_woman);
        }
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(iv);
    }

    public static void displayBigHeader(Context context, String url, ImageView iv, String sex) {
        RequestOptions options;
        if (TextUtils.isEmpty(sex) || sex.equals("1")) {
            // DiskCacheStrategy.ALL keeps both the fetched data and the decoded result on disk, so
            // opening the same large avatar again avoids a refetch.
            options = new RequestOptions()
                    .placeholder(R.mipmap.love_default_man)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.love_default_man);
        } else {
            options = new RequestOptions()
                    .placeholder(R.mipmap.icon_default_woman)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.icon_default_woman);
        }
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(iv);
    }

    /**
     * Uses the same sex rule and disk caching as displayBigHeader but sets no placeholder, so a
     * fallback drawable is shown only on error.
     */
    public static void displayBigHeaderPreview(Context context, String url, ImageView iv, String sex) {
        RequestOptions options;
        if (TextUtils.isEmpty(sex) || sex.equals("1")) {
            options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.love_default_man);
        } else {
            options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.icon_default_woman);
        }
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(iv);
    }

    public static void displayEventBg(Context context, String url, ImageView iv) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.bg_default_event_banner)
                .error(R.mipmap.bg_default_event_banner);
        Glide
                .with(context)
                .load(url)
                .apply(options)
                .into(iv);
    }

    public static void displayGift(Context context, String url, ImageView iv) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_default_gift)
                .error(R.mipmap.icon_default_gift);
        Glide
                .with(context)
                .load(url)
                .apply(options)
                .into(iv);
    }

    public static void displaySplash(Context context, String url, ImageView iv) {
        // Skipping both the disk and memory caches makes every call fetch the URL again, so a
        // changed image at the same URL shows at once; bg_start covers both the wait and any
        // failure.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.bg_start)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(R.mipmap.bg_start);
        Glide
                .with(context)
                .load(url)
                .apply(options)
                .into(iv);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 150 dp at density 1.5 gives
     * 225.5, which becomes 225.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
