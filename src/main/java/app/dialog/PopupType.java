/*
 * Annotation type declaring two int constants: center is 1 and bottom is 2.
 */
package app.dialog;

public @interface PopupType {

        int TYPE_CENTER = 1;
        int TYPE_BOTTOM = 2;

}
