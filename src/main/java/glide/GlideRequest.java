package glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import bitmap.DownsampleStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import engine.DiskCacheStrategy;

import load.Key;
import load.Option;
import load.Transformation;

import request.BaseRequestOptions;
import request.RequestListener;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequest<TranscodeType> k0(RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.k0(requestListener);
    }

    @Override
    public GlideRequest<TranscodeType> a(BaseRequestOptions<?> request) {
        return (GlideRequest<TranscodeType>) super.a(request);
    }

    public GlideRequest<TranscodeType> cloneRequest() {
        return (GlideRequest<TranscodeType>) super.c();
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequest<TranscodeType> g(Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.g(resourceClass);
    }

    @Override
    public GlideRequest<TranscodeType> h(DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.h(strategy);
    }

    @Override
    public GlideRequest<TranscodeType> i(DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.i(strategy);
    }

    @Override
    public GlideRequest<TranscodeType> j(int resourceId) {
        return (GlideRequest<TranscodeType>) super.j(resourceId);
    }

    @Override
    public GlideRequest<TranscodeType> x0(RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.x0(requestListener);
    }

    @Override
    public GlideRequest<TranscodeType> y0(Uri uri) {
        return (GlideRequest<TranscodeType>) super.y0(uri);
    }

    @Override
    public GlideRequest<TranscodeType> z0(Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.z0(resourceId);
    }

    @Override
    public GlideRequest<TranscodeType> A0(Object model) {
        return (GlideRequest<TranscodeType>) super.A0(model);
    }

    @Override
    public GlideRequest<TranscodeType> B0(String string) {
        return (GlideRequest<TranscodeType>) super.B0(string);
    }

    @Override
    public GlideRequest<TranscodeType> P() {
        return (GlideRequest<TranscodeType>) super.P();
    }

    @Override
    public GlideRequest<TranscodeType> Q() {
        return (GlideRequest<TranscodeType>) super.Q();
    }

    @Override
    public GlideRequest<TranscodeType> R() {
        return (GlideRequest<TranscodeType>) super.R();
    }

    @Override
    public GlideRequest<TranscodeType> S() {
        return (GlideRequest<TranscodeType>) super.S();
    }

    @Override
    public GlideRequest<TranscodeType> V(int width, int height) {
        return (GlideRequest<TranscodeType>) super.V(width, height);
    }

    @Override
    public GlideRequest<TranscodeType> W(int resourceId) {
        return (GlideRequest<TranscodeType>) super.W(resourceId);
    }

    @Override
    public GlideRequest<TranscodeType> X(Priority priority) {
        return (GlideRequest<TranscodeType>) super.X(priority);
    }

    @Override
    public <Y> GlideRequest<TranscodeType> b0(Option<Y> option, Y value) {
        return (GlideRequest<TranscodeType>) super.b0(option, value);
    }

    @Override
    public GlideRequest<TranscodeType> c0(Key key) {
        return (GlideRequest<TranscodeType>) super.c0(key);
    }

    @Override
    public GlideRequest<TranscodeType> d0(float weight) {
        return (GlideRequest<TranscodeType>) super.d0(weight);
    }

    @Override
    public GlideRequest<TranscodeType> e0(boolean hide) {
        return (GlideRequest<TranscodeType>) super.e0(hide);
    }

    @Override
    public GlideRequest<TranscodeType> g0(Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.g0(transformation);
    }

    @Override
    public GlideRequest<TranscodeType> j0(boolean allowed) {
        return (GlideRequest<TranscodeType>) super.j0(allowed);
    }
}
