// Stand-in for com.github.rubensousa:previewseekbar's old (1.x/2.0) PreviewLoader, which the served 3.1.1 lacks.
package com.github.rubensousa.previewseekbar.base;

/**
 * Loads the preview image for a seek position; called while the user drags the seek bar.
 */
public interface PreviewLoader {

    void loadPreview(long currentPosition, long max);
}
