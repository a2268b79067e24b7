// Stand-in for libGDX ShaderProgram: compiles nothing; begin, end and uniforms draw nothing.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.math.Matrix4;

public class ShaderProgram {
    /** isCompiled */
    public boolean b = true;
    public ShaderProgram(String vertexShader, String fragmentShader) {
    }

    /** getLog */
    public String a() {
        return "";
    }

    /** dispose */
    public void b() {
    }

    /** begin */
    public void c() {
    }

    /** end */
    public static void d() {
    }

    public void setUniformMatrix(String name, Matrix4 matrix) {
    }

    public void setUniformi(String name, int value) {
    }
}
