/*
 * Hands RequestManagerRetriever its request managers: build passes the Glide instance, lifecycle,
 * tree node and context straight into a new GlideRequests, so each manager it makes can be cast to
 * that type.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import glide.GlideRequests;

/** What Glide's annotation processor writes beside GeneratedAppGlideModuleImpl: every RequestManager is a GlideRequests. */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        return new GlideRequests(glide, lifecycle, treeNode, context);
    }
}
