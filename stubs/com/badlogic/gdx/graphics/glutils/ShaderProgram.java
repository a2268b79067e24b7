// Stand-in for libGDX ShaderProgram: compiles nothing; begin, end and uniforms draw nothing.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.math.Matrix4;

public class ShaderProgram {
    /**
     * Always true; libGDX's compile can fail.
     */
    public boolean isCompiled = true;
    public ShaderProgram(String vertexShader, String fragmentShader) {
    }

    public String getLog() {
        return "";
    }

    public void dispose() {
    }

    public void begin() {
    }

    public static void end() {
    }

    public void setUniformMatrix(String name, Matrix4 matrix) {
    }

    public void setUniformi(String name, int value) {
    }
}
