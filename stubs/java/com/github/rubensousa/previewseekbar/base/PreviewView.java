// Stand-in for com.github.rubensousa:previewseekbar's old (1.x/2.0) PreviewView, which the served 3.1.1 lacks.
package com.github.rubensousa.previewseekbar.base;

/**
 * A seek view that shows a preview while it is dragged and tells its listeners about it.
 */
public interface PreviewView {

    void addOnPreviewChangeListener(OnPreviewChangeListener listener);

    interface OnPreviewChangeListener {
        void onStartPreview(PreviewView previewView);

        void onStopPreview(PreviewView previewView);

        void onPreview(PreviewView previewView, int progress, boolean fromUser);
    }
}
