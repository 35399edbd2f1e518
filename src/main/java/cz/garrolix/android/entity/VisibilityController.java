/*
 * Keeps one shared instance, created on the first getInstance call, with a flag for each of three
 * panels. Screens set the flags as panels open or close, and isUiVisible combines them.
 */
package cz.garrolix.android.entity;

/**
 * Singleton sloužící k orientující o tom, zda jsou na obrazovce aktuálně viditelné EPG, LeftBar či RightBar.
 */
@Deprecated
public class VisibilityController {
	
	private static VisibilityController visibilityController;
	
	private boolean isLeftBarVisible = false;
    private boolean isRightBarVisible = false;
	private boolean isEpgVisible = false;
	
	public static VisibilityController getInstance() {
		if (visibilityController == null) {
			visibilityController = new VisibilityController();
		}
		return visibilityController;
	}
	
	public void setLeftBarVisible(boolean isLeftBarVisible) {
		this.isLeftBarVisible = isLeftBarVisible;
	}

    public void setRightBarVisible(boolean isRightBarVisible) {
        this.isRightBarVisible = isRightBarVisible;
    }

	public void setEpgVisible(boolean isEpgVisible) {
		this.isEpgVisible = isEpgVisible;
	}
	
	/**
	 * True if at least one panel flag is set. All three start false.
	 */
	public boolean isUiVisible() {
		return isLeftBarVisible || isRightBarVisible || isEpgVisible;
	}
}
