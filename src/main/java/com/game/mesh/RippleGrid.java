/*
 * Splits a texture region into a 4x4 grid of cell quads that, once running, fly apart along
 * per-cell directions while shrinking and spinning, then vanish. randomizePhases fixes each cell's
 * direction, travel distance and spin rate, and act advances progress. Every dirty draw runs
 * rebuildVertices from progress before the inherited rotate, scale and translate. When progress
 * reaches 1 the grid is marked finished and is not drawn again until reset.
 */
package com.game.mesh;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.game.util.Noise;
import com.badlogic.gdx.math.MathUtils;

public final class RippleGrid extends MeshActor {

	/**
	 * Scratch vectors shared by all instances, each overwritten before use for every cell.
	 */
	static private Vector2	tmpVecA	= new Vector2();
	static private Vector2	tmpVecB	= new Vector2();
	static private Vector2	tmpVecC	= new Vector2();
	private float		gridWidth, gridHeight, cellWidth, cellHeight;
	public boolean		running;
	public boolean		finished;
	public float		progress;
	private float		speed	= 1.0f;
	private int			gridSize= 4;
	private float		baseSize= 10;
	private float		wave	= 10;

	/**
	 * Indexed by cell in x-major order, the same order rebuildVertices and buildTexCoords use, and
	 * only gridSize*gridSize entries are used.
	 */
	private float		directions[]	= new float[32];
	private float		distances[]		= new float[32];
	private float		phaseSpeed[]= new float[32];

	private RippleGrid() {
		// Sixteen cells of four vertices each, and 64 is already a multiple of four, so no padding
		// vertices are added.
		super(16 * 4);
		randomizePhases();
	}

	public RippleGrid(TextureRegion r) {
		this();
		setRegion(r);
	}

	private void setBaseSize(float baseSize) {
		this.baseSize = baseSize;
		// computeSize returns a shared vector, so its values are copied out at once.
		Vector2 k = computeSize(baseSize);
		gridWidth = k.x;
		gridHeight = k.y;
		cellWidth = gridWidth / gridSize;
		cellHeight = gridHeight / gridSize;
		rebuildVertices();
		dirtyVertices = true;
	}

	private void rebuildVertices() {
		int n = 0;
		for (int x = -gridSize / 2; x < gridSize / 2; x++) {
			for (int y = -gridSize / 2; y < gridSize / 2; y++) {
				final int i = n;
				// each cell owns four vertices
				final int base = i * 4;

				n++;
				float dx = 0, dy = 0;
				// Displacement grows linearly with progress. For example, an outer cell with
				// distance 1.0 and wave 10 is 5 units out at progress 0.5.
				if (running) {
					tmpVecA.set(distances[i] * wave * progress, 0);
					tmpVecA.rotate(directions[i]);
					dx = tmpVecA.x;
					dy = tmpVecA.y;
				}

				// cells shrink as the ripple progresses and vanish at the end
				float w = 1 - progress * 0.5f;
				// Progress 0.75 gives w = 0.625, progress 0.875 gives 0.5625 * 0.5 = 0.28, and
				// progress 1 gives 0. The factor equals 1 at 0.75, so the size changes without a
				// jump.
				if (progress > 0.75f) {
					w *= (1 - progress) * 4;
				}

				tmpVecB.set(cellWidth * w / 2, 0);

				// Both half-axes spin by phaseSpeed * progress degrees, so the cell stays a
				// rectangle while rotating about its center.
				tmpVecB.rotate(phaseSpeed[i] * progress);

				tmpVecC.set(0, cellHeight * w / 2);

				tmpVecC.rotate(phaseSpeed[i] * progress);

				float cx0 = dx + (x + 0.5f) * cellWidth;
				float cy0 = dy + (y + 0.5f) * cellHeight;

				// Corners come in the order center -B -C, -B +C, +B +C, +B -C, matching the
				// per-cell texture corners in buildTexCoords.
				positions[base * 2 + 0] = cx0 - tmpVecB.x - tmpVecC.x;
				positions[base * 2 + 1] = cy0 - tmpVecB.y - tmpVecC.y;
				positions[base * 2 + 2] = cx0 - tmpVecB.x + tmpVecC.x;
				positions[base * 2 + 3] = cy0 - tmpVecB.y + tmpVecC.y;
				positions[base * 2 + 4] = tmpVecB.x + cx0 + tmpVecC.x;
				positions[base * 2 + 5] = tmpVecB.y + cy0 + tmpVecC.y;
				positions[base * 2 + 6] = cx0 + tmpVecB.x - tmpVecC.x;
				positions[base * 2 + 7] = cy0 + tmpVecB.y - tmpVecC.y;
			}
		}
	}

	public final void randomizePhases() {
		int n = 0;
		for (int x = -gridSize / 2; x < gridSize / 2; x++) {
			for (int y = -gridSize / 2; y < gridSize / 2; y++) {
				// The direction, in degrees as Vector2.rotate uses it, is the noise sample plus an
				// integer jitter of -10 to 10.
				directions[n] = Noise.sample(x, y) + MathUtils.random(-10, 10);
				// With gridSize 4 the divisor gridSize/2 - 1 is 1, so the four middle cells get
				// 0.4 and the outer ring gets 1.0, each multiplied by 0.9 to 1.1. A gridSize of 2
				// would make the divisor zero.
				distances[n] = MathUtils.random(0.9f, 1.1f) * (0.4f + 0.6f * (Math.max(Math.abs(x + 0.5f), Math.abs(y + 0.5f)) - 0.5f) / (gridSize / 2 - 1));
				// Each cell spins 200 to 400 degrees over the whole ripple, in a random direction.
				phaseSpeed[n] = MathUtils.random(200, 400);
				if (MathUtils.randomBoolean())
					phaseSpeed[n] *= -1;
				n++;
			}
		}
	}

	public final void act(float dt) {
		if (running) {
			progress += speed * dt;
			dirtyVertices = true;
			// running stays true after the ripple finishes, so vertices keep being marked dirty,
			// but draw skips the grid.
			if (progress >= 1) {
				progress = 1;
				finished = true;
			}
		}
	}

	public final void setRegion(TextureRegion r) {
		super.setRegion(r);
		setBaseSize(baseSize);
	}

	public final void draw(SpriteBatch b) {
		if (!finished)
			super.draw(b);

	}

	public final void setTexture(Texture tex) {
		super.setTexture(tex);
		setBaseSize(baseSize);
	}

	protected final void buildTexCoords() {
		int n = 0;
		for (int x = -gridSize / 2; x < gridSize / 2; x++) {
			for (int y = -gridSize / 2; y < gridSize / 2; y++) {
				// four vertices (eight floats) per cell
				int j = n * 4 * 2;

				// (x + gridSize/2) / gridSize maps cell columns -2..1 to 0, 0.25, 0.5 and 0.75 of
				// the region width.
				texCoords[j++] = this.regionX + this.regionWidth * (x + gridSize / 2.0f) / gridSize;
				texCoords[j++] = this.regionY + this.regionHeight * (y + gridSize / 2.0f) / gridSize;
				texCoords[j++] = this.regionX + this.regionWidth * (x + gridSize / 2.0f) / gridSize;
				texCoords[j++] = this.regionY + this.regionHeight * (y + 1 + gridSize / 2.0f) / gridSize;

				texCoords[j++] = this.regionX + this.regionWidth * (x + 1 + gridSize / 2.0f) / gridSize;
				texCoords[j++] = this.regionY + this.regionHeight * (y + 1 + gridSize / 2.0f) / gridSize;
				texCoords[j++] = this.regionX + this.regionWidth * (x + 1 + gridSize / 2.0f) / gridSize;
				texCoords[j++] = this.regionY + this.regionHeight * (y + gridSize / 2.0f) / gridSize;
				n++;
			}
		}
	}

	/**
	 * The cell layout is rebuilt first because the inherited transform reads positions.
	 */
	protected final void updateVertices() {
		rebuildVertices();
		super.updateVertices();
	}

	/**
	 * Returns to the unexploded layout without rerunning randomizePhases, so the same paths
	 * repeat.
	 */
	public final void reset() {
		finished = false;
		running = false;
		progress = 0;
		dirtyVertices = true;
	}
}
