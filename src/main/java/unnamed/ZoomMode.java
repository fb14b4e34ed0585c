/*
 * Touch-handling modes INIT, DRAG and ZOOM. A scale gesture sets ZOOM.
 */
package unnamed;

/**
 * 缩放模式
 * 
 */
public enum ZoomMode {
	INIT,
	DRAG,
	ZOOM;
}
