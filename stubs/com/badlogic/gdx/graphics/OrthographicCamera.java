// Stand-in for libGDX OrthographicCamera: the Camera with its fields and update.
package com.badlogic.gdx.graphics;

public class OrthographicCamera extends Camera {
}
