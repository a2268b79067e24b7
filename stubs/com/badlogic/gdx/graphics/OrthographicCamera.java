// Stand-in for libGDX OrthographicCamera (also named i): the camera a with its fields and update.
package com.badlogic.gdx.graphics;

public class OrthographicCamera extends a {
}
