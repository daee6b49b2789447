package glide;

import android.graphics.Bitmap;

import bitmap.DownsampleStrategy;

import com.bumptech.glide.Priority;

import engine.DiskCacheStrategy;

import load.Key;
import load.Option;
import load.Transformation;

import request.BaseRequestOptions;
import request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions {

    @Override
    public GlideRequestOptions X(Priority priority) {
        return (GlideRequestOptions) super.X(priority);
    }

    @Override
    public <Y> GlideRequestOptions b0(Option<Y> option, Y value) {
        return (GlideRequestOptions) super.b0(option, value);
    }

    @Override
    public GlideRequestOptions c0(Key key) {
        return (GlideRequestOptions) super.c0(key);
    }

    @Override
    public GlideRequestOptions d0(float weight) {
        return (GlideRequestOptions) super.d0(weight);
    }

    @Override
    public GlideRequestOptions e0(boolean hide) {
        return (GlideRequestOptions) super.e0(hide);
    }

    @Override
    public GlideRequestOptions g0(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.g0(transformation);
    }

    @Override
    public GlideRequestOptions j0(boolean allowed) {
        return (GlideRequestOptions) super.j0(allowed);
    }

    @Override
    public GlideRequestOptions a(BaseRequestOptions<?> other) {
        return (GlideRequestOptions) super.a(other);
    }

    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions g(Class<?> resourceClass) {
        return (GlideRequestOptions) super.g(resourceClass);
    }

    @Override
    public GlideRequestOptions h(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.h(strategy);
    }

    @Override
    public GlideRequestOptions i(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.i(strategy);
    }

    @Override
    public GlideRequestOptions j(int resourceId) {
        return (GlideRequestOptions) super.j(resourceId);
    }

    @Override
    public GlideRequestOptions P() {
        return (GlideRequestOptions) super.P();
    }

    @Override
    public GlideRequestOptions Q() {
        return (GlideRequestOptions) super.Q();
    }

    @Override
    public GlideRequestOptions R() {
        return (GlideRequestOptions) super.R();
    }

    @Override
    public GlideRequestOptions S() {
        return (GlideRequestOptions) super.S();
    }

    @Override
    public GlideRequestOptions V(int width, int height) {
        return (GlideRequestOptions) super.V(width, height);
    }

    @Override
    public GlideRequestOptions W(int resourceId) {
        return (GlideRequestOptions) super.W(resourceId);
    }

}
