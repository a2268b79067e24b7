package com.game.gfx;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.mesh.MeshActor;

/**
 * A looping animation whose frames sit side by side in one region. Each frame is fitted into a square of the given
 * size and shown for frameTime seconds of animation time, which runs speed times as fast as the time it is given.
 */
public abstract class AnimationBase extends MeshActor {
	/**
	 * Must be set above 0 before act divides by it.
	 */
	public float	frameTime;
	public float	speed		= 1;
	protected int	frames, frame;
	protected float	time;

	protected AnimationBase(TextureRegion region, float size, int frames) {
		super(4);
		this.frames = frames;
		setRegion(region);
		// One frame's aspect: a 600x100 region with 3 frames gives 200 / 100 = 2.
		float aspect = (float) region.regionWidth / frames / region.regionHeight;
		// The longer side gets size: aspect 2 and size 10 give 10 by 5.
		float w = aspect >= 1 ? size : size * aspect;
		float h = aspect >= 1 ? size / aspect : size;
		positions[0] = positions[2] = -w / 2;
		positions[4] = positions[6] = w / 2;
		positions[1] = positions[7] = -h / 2;
		positions[3] = positions[5] = h / 2;
	}

	public final void act(float dt) {
		time += dt * speed;
		// Wraps around: frameTime 0.1, 4 frames and time 0.95 give 9 % 4 = frame 1.
		int f = (int) (time / frameTime) % frames;
		if (f != frame) {
			frame = f;
			buildTexCoords();
			dirtyTexCoords = true;
		}
	}

	public final void update(float dt) {
		act(dt);
	}

	public final void advance(float dt) {
		act(dt);
	}

	/** The current scale */
	public final float getScale() {
		return getScaleX();
	}

	protected final void buildTexCoords() {
		float u = regionX + regionWidth * frame / frames;
		texCoords[0] = texCoords[2] = u;
		texCoords[4] = texCoords[6] = u + regionWidth / frames;
		texCoords[1] = texCoords[7] = regionY;
		texCoords[3] = texCoords[5] = regionY + regionHeight;
	}
}
