/*
 * Animates a force-field terrain piece by shifting its texture coordinates according to a
 * direction vector. applyDirection sets the vector, and onVerticesUpdated rotates the freshly
 * built coordinates by it and keeps the array. update reads the mesh back into that array, shifts
 * the coordinates and uploads them again. The piece is drawn blended and its fixture becomes a
 * sensor.
 */
package com.calrara.terrain2;

import com.game.slots.OrdinalKey;
import com.engine.core.Game;
import com.badlogic.gdx.math.Vector2;
import com.calrara.Chapter;

import java.nio.Buffer;
import com.badlogic.gdx.math.MathUtils;

public final class ForceFieldActor extends MeshActor {
    private float timer = 0.f;
    public Vector2 force = new Vector2(0.f, 0.f);
    private float[] vertices = null;

    public ForceFieldActor(final Game game) {
        baseTexture = game.get(Chapter.MESH_FORCE_FIELD);
        detailTexture = game.get(Chapter.MESH_FORCE_FIELD_DETAIL);
        // drawFront picks paintBlended in draw; staticMesh false turns off the static flag of the
        // mesh, which update keeps rewriting.
        drawFront = true;
        staticMesh = false;
    }
    
    @Override
    public final ActorType getType() {
        return ActorType.FORCE_FIELD;
    }
    
    @Override
    public final void update(final float deltaTime) {
        timer += deltaTime;
        
        if(timer < .02f) {
            // Only update the mesh so often
            return;
        }
        
        final int vertexCount = mesh.getNumVertices();
        // Get all the vertices back
        final int floatCount = mesh.getNumVertices() * mesh.vertices.getAttributes().vertexSize / 4;
        int count = floatCount;
        if(count > vertices.length) {
            count = vertices.length;
        }
        if(count <= 0 || count > floatCount || vertices.length <= 0) {
            throw new IndexOutOfBoundsException();
        }
        if(vertices.length < count) {
            throw new IllegalArgumentException("not enough room in vertices array, has " + vertices.length
                    + " floats, needs " + count);
        }
        // The position is saved and restored around the bulk read, leaving the buffer as it was
        // found.
        final int position = mesh.getVerticesBuffer().position();
        ((Buffer) mesh.getVerticesBuffer()).position(0);
        mesh.getVerticesBuffer().get(vertices, 0, count);
        ((Buffer) mesh.getVerticesBuffer()).position(position);
        // The whole elapsed time scales the shift. For a unit force the v term cancels and u drops
        // by about timer / 5: force (1, 0) with timer 0.02 gives forceX 0.004, u -0.004 and detail
        // u -0.008.
        final float forceX = force.x * timer / 5.f;
        final float forceY = force.y * timer / 5.f;
        for(int i = 0; i < vertexCount * 6; i += 6) {
            final float x = vertices[i + 2];
            final float y = vertices[i + 3];
            
            // Move the x, y texture coords opposite the force
            vertices[i + 2] = x - (force.x * forceX + force.y * forceY);
            vertices[i + 3] = y + (force.y * forceX - force.x * forceY);
            
            // Move the x, y detail coords twice as far
            vertices[i + 4] -= (force.x * forceX + force.y * forceY) * 2.f;
            vertices[i + 5] += (force.y * forceX - force.x * forceY) * 2.f;
        }
        // Replace them
        mesh.setVertices(vertices);
        timer = 0.f;
    }
    
    @Override
    public final void applyDirection(final String direction) {
        // Unknown strings keep the current force; 0.71 per axis keeps the diagonals near length 1.
        // Call this before buildMesh, because onVerticesUpdated rotates by the current force and
        // the initial zero force maps every coordinate to 0.
        if(direction.equals("FORCE_UP")) {
            force.set(0.f, 1.f);
        } else if(direction.equals("FORCE_DOWN")) {
            force.set(0.f, -1.f);
        } else if(direction.equals("FORCE_LEFT")) {
            force.set(-1.f, 0.f);
        } else if(direction.equals("FORCE_RIGHT")) {
            force.set(1.f, 0.f);
        } else if(direction.equals("FORCE_UPLEFT")) {
            force.set(-.71f, .71f);
        } else if(direction.equals("FORCE_UPRIGHT")) {
            force.set(.71f, .71f);
        } else if(direction.equals("FORCE_DOWNLEFT")) {
            force.set(-.71f, -.71f);
        } else if(direction.equals("FORCE_DOWNRIGHT")) {
            force.set(.71f, -.71f);
        }
    }

    @Override
    protected final void onVerticesUpdated(final float[] vertices) {
        // The array is kept, not copied, so update edits the same array that buildMesh uploads.
        // The random start spreads the first updates of several fields over different frames.
        this.vertices = vertices;
        timer = MathUtils.random(.0f, .02f);
        
        for(int i = 0; i < vertices.length; i += 6) {
            final float x = vertices[i + 2];
            final float y = vertices[i + 3];
            
            // Both coordinate pairs take the rotated base pair, replacing the detail scale that
            // buildMesh computed.
            vertices[i + 2] = force.x * x - force.y * y;
            vertices[i + 3] = force.y * x + force.x * y;
            
            vertices[i + 4] = force.x * x - force.y * y;
            vertices[i + 5] = force.y * x + force.x * y;
        }
    }

    @Override
    protected final short getCategoryBits() {
        return 128;
    }
    
    @Override
    public final int getDepth() {
        return 1;
    }
    
    @Override
    public final int getPriority() {
        return 0;
    }

    @Override
    public final OrdinalKey getKey() {
        return ActorType.FORCE_FIELD;
    }
}
