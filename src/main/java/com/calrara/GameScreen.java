package com.calrara;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.t;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.q;
import com.badlogic.gdx.math.k;
import com.badlogic.gdx.math.l;
import com.badlogic.gdx.n;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.m;
import com.calrara.course.Course;
import com.calrara.course.Hole;
import com.calrara.course.Holes;
import com.calrara.cannon.CannonPool;
import com.calrara.entity.Cow;
import com.calrara.entity.ExitEntity;
import com.calrara.entity.GhostEntity;
import com.calrara.terrain2.ActorManager;
import com.calrara.terrain2.MeshActor;
import com.calrara.gameplay.Gameplay;
import com.calrara.gameplay.LevelPhase;
import com.calrara.level.ContactInfo;
import com.calrara.level.ContactHandler;
import com.calrara.level.TerrainUtil;
import com.calrara.level.LevelScreen;
import com.calrara.level.ShotInfo;
import com.calrara.listener.LevelHandler;
import com.calrara.listener.LevelNavigator;
import com.calrara.screen.MenuScreen;
import com.calrara.screen2.AchievementMenu;
import com.calrara.screen2.ChapterSelectMenu;
import com.calrara.menu.widgets.PulsingSprite;
import com.engine.anim.AnimEvents;
import com.engine.core.Game;
import com.engine.core.BaseScreen;
import com.engine.core.Loader;
import com.engine.core.MusicAsset;
import com.engine.core.RegionAsset;
import com.engine.core.SoundAsset;
import com.engine.core.TextureAsset;
import com.almevia.ParticleLoader;
import com.almevia.SpinFade;
import com.engine.math.Vectors;
import com.game.slots.Slot;
import com.game.slots.OrdinalKey;
import com.game.slots.Keyed;
import com.a.render.Painter;
import com.a.render.Renderer;
import com.game.scene.widget.Container;

public final class GameScreen extends BaseScreen {
	public com.calrara.screen.GameScreen menu;
	public MenuScreen overlays;
	public Array levels;
	public Gameplay levelController;
	public LevelScreen levelScreen;
	public Course worldList;
	public Hole currentWorld;
	private boolean inGame;
	private n inputs;
	public float elapsedTime = 0f;
	private boolean restartQueued = false;
	private boolean levelSelectQueued = false;
	public boolean nextLevelQueued = false;
	private LevelNavigator platform;
	public LevelHandler levelHandler;
	public boolean transitioning = false;
	private boolean hasIncompleteLevels;
	
	public GameScreen (LevelNavigator platform, LevelHandler levelHandler) {
		super("en");
		this.platform = platform;
		this.levelHandler = levelHandler;
	}
	
	
	@Override
	protected final void update (float delta) {
		menu.update(delta);
		overlays.update(delta);
		LevelScreen level = levelScreen;
		level.aimHandler.setZoom(delta);
		level.cowFlight.update(delta);
		level.cowBounce.update(delta);
		level.cowSplat.update(delta);
	}
	
	@Override
	protected final void render (float delta) {
		// elapsedTime feeds the 30-second checks in requestRestart and requestLevelSelect, and
		// those reset it to zero when they queue a transition.
		elapsedTime = elapsedTime + delta;
		// Queued restart, level-select and next-level requests wait here until the transition flag
		// clears. They then run at the start of a frame, before anything is drawn.
		if (!transitioning) {
			if (restartQueued) {
				restartQueued = false;
				restartLevel();
			}
			if (levelSelectQueued) {
				levelSelectQueued = false;
				openLevelSelect();
			}
			if (nextLevelQueued) {
				nextLevelQueued = false;
				advanceLevel();
			}
		}
		
		Renderer renderer = this.renderer;
		renderer.prepare();
		
		PulsingSprite.pulse += delta;
		
		if (inGame) {
			Gameplay controller = levelController;
			
			float time;
			// An inactive controller freezes the scene: every update and draw below receives zero
			// time, so animations and effects hold still but are still drawn.
			if (controller.launched) {
				if (!controller.isAiming() || controller.hasAction()) {
					controller.update(delta);
					time = delta;
				} else {
					time = stepFixed(delta);
				}
			} else {
				time = 0f;
			}
			
			LevelScreen level = levelScreen;
			Renderer renderer2 = this.renderer;
			
			if ((level.aimHandler.panning || level.aimHandler.zooming) && level.game.state == LevelPhase.AIMING) {
				level.aimInput.a(Gdx.d.a(), Gdx.d.b(), 0);
			}
			level.aimHandler.update(time);
			
			t _spriteBatch = renderer2.batch;
			Painter painter = renderer2.painter;
			
			ActorManager cowSpawner = level.cowSpawner;
			com.badlogic.gdx.math.b cameraFrustum = cowSpawner.stage.camera.l;
			cowSpawner.visibleActors.d();
			
			// Every actor is updated before the visibility test, so culled actors keep animating
			// and stay in step when they come back into view.
			for (int i = 0; i < cowSpawner.actors.b; i ++) {
				MeshActor meshActor = (MeshActor) cowSpawner.actors.a(i);
				meshActor.update(time);
				
				// check frustum culler
				com.badlogic.gdx.math.a.a box = meshActor.bounds;
				// The eight corner points are rebuilt only when the box is flagged as changed.
				// That keeps the per-frame cost down to the plane tests.
				if (box.f) {
					box.a[0].a(box.b.a, box.b.b, box.b.c);
					box.a[1].a(box.c.a, box.b.b, box.b.c);
					box.a[2].a(box.c.a, box.c.b, box.b.c);
					box.a[3].a(box.b.a, box.c.b, box.b.c);
					
					box.a[4].a(box.b.a, box.b.b, box.c.c);
					box.a[5].a(box.c.a, box.b.b, box.c.c);
					box.a[6].a(box.c.a, box.c.b, box.c.c);
					box.a[7].a(box.b.a, box.c.b, box.c.c);
					
					box.f = false;
				}
				l[] points = box.a;
				int pointCount = points.length;
				int planeCount = cameraFrustum.c.length;
				
				boolean visible;
				int j = 0;
				while (true) {
					if (j >= planeCount) {
						visible = true;
						break;
					}
					// hits counts the corners that are strictly behind plane j. Corners lying
					// exactly on the plane do not count.
					int hits = 0;
					for (int p = 0; p < pointCount; p ++) {
						com.badlogic.gdx.math.f plane = cameraFrustum.c[j];
						l point = points[p];
						float distance = plane.a.d(point);
						float side = plane.b + distance;
						hits = (side == 0f ? com.badlogic.gdx.math.g.a
								: side < 0f ? com.badlogic.gdx.math.g.b : com.badlogic.gdx.math.g.c)
								== com.badlogic.gdx.math.g.b ? hits + 1 : hits;
					}
					
					// all eight box corners behind one plane
					if (hits == 8) {
						visible = false;
						break;
					}
					j++;
				}
				
				// The test is conservative. A box that straddles planes without being wholly
				// behind any single one stays visible, even if it is really off screen.
				if (visible) {
					cowSpawner.visibleActors.a(meshActor);
				}
			}
			
			// order by depth
			cowSpawner.visibleActors.a(cowSpawner.depthSorter);

			level.cowState.drawTerrain(_spriteBatch, time);
			renderer2.setCamera(level.aimHandler);
			_spriteBatch.a();
			level.cowState.drawWind(_spriteBatch, time);
			
			Cow effect = level.cowRenderer;
			effect.spawnSprite.setPosition(effect.body.a().d, effect.body.a().e);
			effect.spawnSprite.draw(_spriteBatch, time);

			ExitEntity exit = level.cowSounds;
			// The speed is raised to the sixth power, so small changes have a strong effect. For
			// example, speed 0.5 gives 10 × 0.015625 ≈ 0.156 degrees per time unit, while speed 1
			// gives 10.
			exit.flareSprite.setRotation(exit.flareSprite.w + 10f * time * (float) Math.pow(exit.flareSprite.x, 6.0));
			exit.flareSprite.draw(_spriteBatch, exit.scale);
			if (!exit.exploding) {
				// The portal pulses only while the exit is unfinished. Its scale swings within ±5%
				// of 1, driven by the vortex rotation.
				float pulsate = com.badlogic.gdx.math.c.a(exit.flareSprite.w / 5f);
				exit.exitEffect.setScale(pulsate * 0.05f + 1f);
			}
			exit.shockwaveEffect.draw(_spriteBatch, time);
			exit.exitEffect.update(time);
			exit.exitEffect.draw(_spriteBatch, exit.scale);
			
			effect = level.cowRenderer;
			k position = effect.body.a();
			k e = Vectors.fromAngle(com.badlogic.gdx.math.c.e(360f)).c(position);
			float f = effect.body.b();
			effect.starEmitter.setPositionAndAngle(e.d, e.e, f);
			
			effect.starEmitter.setRotationOffset(effect.starEmitter.getRotationOffset() - 360f * time);
			effect.starEmitter.render(_spriteBatch, time);
			
			effect.dustEmitter.setPosition(position);
			// The colour blends linearly from the base to the flash colour by flashAmount. At 0.25
			// it is 0.75·base + 0.25·flash, and alpha runs from 0.05 (no flash) up to 0.1 (full
			// flash).
			effect.dustEmitter.setColor(effect.red * (1f - effect.flashAmount) + effect.flashRed * effect.flashAmount, effect.green * (1f - effect.flashAmount) + effect.flashGreen * effect.flashAmount, effect.blue * (1f - effect.flashAmount) + effect.flashBlue * effect.flashAmount, 0.05f + effect.flashAmount * 0.05f);
			effect.dustEmitter.render(_spriteBatch, time);
			
			if (!effect.trailEmitter.charging) {
				if (effect.flashAmount > 0f) {
					// The flash decays by one unit per second of scene time and is clamped at
					// zero. It is never allowed to go negative.
					effect.flashAmount = Math.max(0f, effect.flashAmount - time);
				}
				if (effect.recoilTimer > 0f) {
					effect.recoilTimer = effect.recoilTimer - time;
					// The IDLE animation is played once, on the frame the timer crosses zero.
					if (effect.recoilTimer <= 0f) {
						effect.bodyEffect.setAnimation(AnimEvents.IDLE);
					}
				}
				effect.bodyEffect.setColor(effect.red * (1f - effect.flashAmount) + effect.flashRed * effect.flashAmount, effect.green * (1f - effect.flashAmount) + effect.flashGreen * effect.flashAmount, effect.blue * (1f - effect.flashAmount) + effect.flashBlue * effect.flashAmount, (effect.alpha * (1f - effect.flashAmount) + effect.flashAlpha * effect.flashAmount) * effect.scaleY);
				effect.bodyEffect.setPosition(position.d, position.e);
				// The body angle is in radians and the sprite wants degrees, so it is multiplied
				// by 180/π ≈ 57.2958.
				effect.bodyEffect.setRotation(57.295776f * effect.body.b());
				if (!effect.visible) {
					// At full shrink (1) the sprite is drawn at half size.
					effect.bodyEffect.setSize(1f - effect.trailEmitter.visibility * 0.5f);
				}
				effect.trailEmitter.track.setPosition(position);
				effect.trailEmitter.track.setRotationOffset(0f);
				effect.bodyEffect.update(time);
				effect.bodyEffect.draw(_spriteBatch);
			}
			effect.trailEmitter.draw(_spriteBatch, time);
			effect.sparkle.draw(_spriteBatch, time);
			
			GhostEntity arrow = level.cowPhysics;
			if (arrow.active) {
				arrow.ghostEffect.update(time);
				arrow.ghostEffect.draw(_spriteBatch, arrow.alpha);
				arrow.lavaSprite.draw(_spriteBatch, time);
			}
			// The sprite batch must be ended before the mesh pass, because the meshes draw through
			// the painter.
			_spriteBatch.c();

			// start rendering with no z-buffering
			Gdx.g.glDepthMask(false);
			
			// opaque meshes come first, the rest is drawn after them
			if (cowSpawner.visibleActors.b != 0) {
				int firstLayered;
				// This loop stops at the first actor whose layer is non-zero. Every layer-0 actor
				// that comes after that point is drawn in the second pass instead.
				for (firstLayered = 0; firstLayered < cowSpawner.visibleActors.b; firstLayered ++) {
					MeshActor meshActor = (MeshActor) cowSpawner.visibleActors.a(firstLayered);
					if (meshActor.getDepth() != 0) {
						break;
					}
					meshActor.draw(painter);
				}
				cowSpawner.drawRange(painter, 0, firstLayered);
				for (int i = firstLayered; i < cowSpawner.visibleActors.b; i ++) {
					((MeshActor) cowSpawner.visibleActors.a(i)).draw(painter);
				}
				cowSpawner.drawRange(painter, firstLayered, cowSpawner.visibleActors.b);
			}
			
			_spriteBatch.a();
			effect = level.cowRenderer;
			
			CannonPool pool = effect.shockPool;
			// Exactly ten entries are drawn from each particle list, so each list must hold at
			// least ten.
			for (int i = 0; i < 10; i ++) {
				((h) pool.dirtLargePool.a(i)).a(_spriteBatch, time);
			}
			for (int i = 0; i < 10; i ++) {
				((h) pool.shockEffects.a(i)).a(_spriteBatch, time);
			}
			for (int i = 0; i < 10; i ++) {
				((SpinFade) pool.flarePool.a(i)).draw(_spriteBatch, time);
			}
			
			effect.launchSprite.setPosition(effect.body.a().d, effect.body.a().e);
			effect.launchSprite.draw(_spriteBatch, time);
			effect.lostSprite.setPosition(effect.body.a().d, effect.body.a().e);
			effect.lostSprite.draw(_spriteBatch, time);
			// The overlay's top part is drawn last so it sits above the smoke and fire effects.
			level.cowRenderer.trailEmitter.drawAimHelp(_spriteBatch, time);
			
			_spriteBatch.c();
			overlays.render(context, delta);
		} else {
			renderer.setCamera(menu.renderContext);
			menu.render(context, delta);
		}
	}
	
	public final void openLevelSelect () {
		menu.showHole(currentWorld, false);
	}
	
	public final void restartLevel () {
		// The level screen is reset before the controller, so the controller resets against the
		// fresh level state.
		levelScreen.reset();
		levelController.reset();
		levelController.audio.play(SoundEffect.LEVEL_RESTARTED, 1f);
		
		if (inGame) {
			overlays.closeAll();
		}
		else if (!hasIncompleteLevels) {
			com.calrara.screen.GameScreen menu = this.menu;
			menu.activateWidget(menu.worldPanel);
		} else {
			overlays.activateWidget(overlays.mainPanel);
		}
	}
	
	public final void requestRestart () {
		// Within the first 30 seconds the restart runs immediately. After that it is queued behind
		// a platform transition and performed by render once the transition flag clears.
		if (elapsedTime < 30f) {
			restartLevel();
		} else {
			restartQueued = true;
			transitioning = true;
			levelHandler.onAction();
			elapsedTime = 0;
		}
	}
	
	public final void advanceLevel () {
		int index = levelScreen.shot.slotId;
		// The modulo wraps the last shot back to shot 0 of the same hole. A hole with no shots
		// throws an ArithmeticException here.
		ShotInfo info = (ShotInfo) currentWorld.shots.a((index + 1) %  currentWorld.shots.b);
		loadLevel(info);
		overlays.closeAll();
	}
	
	public final void loadLevel (ShotInfo shot) {
		LevelScreen level = levelScreen;
		level.shot = shot;
		
		// switch cow physics
		switch (shot.stageIndex) {
		case 1:
			level.cowState = level.cowBounce;
			break;
		
		case 2:
			level.cowState = level.cowSplat;
			break;
		
		default:
			level.cowState = level.cowFlight;
			break;
		}
		
		// unload old data
		level.cowSpawner.clear();
		// The previous world is disposed before a new one is created, so native physics memory
		// from the last level is released first.
		if (level.world != null) {
			level.world.b();
			level.world = null;
		}
		ContactHandler contactHandler = level.contactHandler;
		contactHandler.contacts.d();
		contactHandler.contactTimer = 0f;
		
		// create new physics data
		level.world = new World(LevelScreen.GRAVITY);
		World world = level.world;
		world.jniSetAutoClearForces(world.c, true);
		level.world.a(level.contactHandler);
		world = level.world;
		// Continuous collision is turned off for this world.
		world.jniSetContiousPhysics(world.c, false);

		// load new level data
		TerrainUtil levelLoader = new TerrainUtil(level.cowSpawner);
		String levelFile = shot.label;
		
		m json = new m();
		com.badlogic.gdx.utils.n root = json.a(Gdx.e.b(levelFile));
		
		for (int i = 0; i < root.e; i ++) {
			com.badlogic.gdx.utils.n config = root.a(i);
			if (config.b("meshes")) {
				com.badlogic.gdx.utils.n meshes = config.a("meshes");
				for (int j = 0; j < meshes.e; j ++) {
					com.badlogic.gdx.utils.n mesh = meshes.a(j);
					com.badlogic.gdx.utils.n points = mesh.a("points");
					k[] vertices = new k[points.e];
					
					for (int v = 0; v < points.e; v ++) {
						vertices[v] = TerrainUtil.readVector(points.a(v));
					}

					String terrainType = mesh.c("type");
					ActorManager materialSet = levelLoader.materialSet;
					OrdinalKey type = TerrainUtil.terrainType(terrainType);
					Slot pool = materialSet.factoryMap.getSlot(type.ordinal());
					Keyed pooled;
					if (pool == null) {
						pooled = null;
					} else {
						// refill an empty pool before taking from it
						if (pool.items.b == 0) {
							int count;
							if (pool.visible) {
								count = 16;
							} else {
								count = 8;
							}
							pool.visible = false;
							for (int c = 0; c < count; c ++) {
								pool.items.a(pool.factory.createHolder(pool.key));
							}
						}
						pooled = (Keyed) pool.items.a();
					}
					MeshActor meshActor = (MeshActor) pooled;
					meshActor.dispose();
					materialSet.actors.a(meshActor);
					meshActor.applyDirection(terrainType);
					meshActor.setPolygon(vertices);
					meshActor.buildMesh();
				}
			}
			
			// read level boundaries
			levelLoader.startCount = config.d("width");
			levelLoader.endCount = config.d("height");
			
			if (config.b("start")) {
				levelLoader.minPoint = TerrainUtil.readVector(config.a("start"));
			}
			if (config.b("exit")) {
				levelLoader.maxPoint = TerrainUtil.readVector(config.a("exit"));
			}
		}
		
		// validate level data
		boolean loadSuccess = (levelLoader.minPoint != null && levelLoader.maxPoint != null);
		if (!loadSuccess) {
			Gdx.a.a("Level", "Failed to load level " + shot.label);
		} else {
			// recreate cow body
			Cow cow = level.cowRenderer;
			CircleShape cowShape = new CircleShape();
			// The cow radius is 2.0. The landing snap in fixedUpdate relies on this value (2.0 +
			// 0.25).
			cowShape.a(2.0f);
			com.badlogic.gdx.physics.box2d.g cowFixture = new com.badlogic.gdx.physics.box2d.g();
			cowFixture.a = cowShape;
			cowFixture.f.a = 8;
			cowFixture.b = 0.25f;
			cowFixture.c = 0.4f;
			cowFixture.d = 1.0f;
			com.badlogic.gdx.physics.box2d.a cowDef = new com.badlogic.gdx.physics.box2d.a();
			cowDef.a = com.badlogic.gdx.physics.box2d.b.DynamicBody;
			cowDef.j = false;
			cowDef.g = 0.25f;
			cowDef.f = 0.1f;
			cow.body = level.world.a(cowDef);
			cow.body.a(cowFixture);
			// Box2D copies the shape into the fixture, so the native shape can be disposed as soon
			// as the fixture exists.
			cowShape.a();
			
			// recreate exit
			ExitEntity exit = level.cowSounds;
			k exitPoint = levelLoader.maxPoint;
			exit.position.a(exitPoint);

			exit.flareSprite.setPosition(exitPoint.d - exit.flareSprite.getOriginX(), exitPoint.e - exit.flareSprite.getOriginY());
			exit.updateFlare(1f);
			
			exit.exitEffect.setPosition(exitPoint.d, exitPoint.e);
			exit.updateExit(1f);

			exit.shockwaveEffect.moveTo(exitPoint.d, exitPoint.e);
			exit.shockwaveEffect.start();
			exit.exploding = false;
			
			exit = level.cowSounds;
			CircleShape exitShape = new CircleShape();
			exitShape.a(3.0f);
			com.badlogic.gdx.physics.box2d.g exitFixture = new com.badlogic.gdx.physics.box2d.g();
			exitFixture.a = exitShape;
			exitFixture.f.a = 4;
			// The exit is a sensor: it reports contacts but does not physically block the cow.
			exitFixture.e = true;
			com.badlogic.gdx.physics.box2d.a exitDef = new com.badlogic.gdx.physics.box2d.a();
			exitDef.a = com.badlogic.gdx.physics.box2d.b.StaticBody;
			exitDef.b_3.a(exit.position);
			exit.body = level.world.a(exitDef);
			exit.body.a(exitFixture);
			exitShape.a();
			
			level.cowSpawner.createBodies(level.world);
			
			int worldWidth = levelLoader.startCount;
			int worldHeight = levelLoader.endCount;
			level.tmpVector.c = 0.0f;
			level.tmpVector.d = 0.0f;
			level.tmpVector.e = worldWidth;
			level.tmpVector.f = worldHeight;
			level.cowState.update(level.tmpVector);
			
			// side and bottom walls of the level
			com.badlogic.gdx.physics.box2d.a groundDef = new com.badlogic.gdx.physics.box2d.a();
			groundDef.a = com.badlogic.gdx.physics.box2d.b.StaticBody;
			level.ground = level.world.a(groundDef);
			// The chain is inset 2/3 of a unit from the left, right and bottom edges. Its sides
			// rise to 99999, so the top is effectively open and only the sides and floor are
			// enclosed.
			k[] walls = {new k(0.6666667f, 99999.0f),
					new k(0.6666667f, 0.6666667f),
					new k(worldWidth - 0.6666667f, 0.6666667f),
					new k(worldWidth - 0.6666667f, 99999.0f)};
			ChainShape wallShape = new ChainShape();
			wallShape.b(walls);
			com.badlogic.gdx.physics.box2d.g wallFixture = new com.badlogic.gdx.physics.box2d.g();
			wallFixture.a = wallShape;
			wallFixture.f.a = 1;
			// The wall chain is also flagged as a sensor.
			wallFixture.e = true;
			level.ground.a(wallFixture);
			wallShape.a();
			
			level.cowSpawner.updateActors(worldWidth, worldHeight);
			
			level.tmpVector2.a(levelLoader.minPoint);
			level.reset();
		}
		
		// When loading fails, the controller below is still activated. It then focuses on the
		// spawn point left over from the previous level.
		if (!loadSuccess) {
			Gdx.a.a("CalraRa", "Failed to load level");
		}
		
		Gameplay controller = levelController;
		k spawnPoint = levelScreen.tmpVector2;
		controller.startPosition.a(spawnPoint);
		controller.releasePosition.a(spawnPoint);
		controller.launched = true;
		controller.zoom = 1.25f;
		controller.reset();
		controller.aimer.focusOn(controller.ball.body.a());
		
		// A collection is requested here so the garbage from JSON parsing and pool churn is
		// reclaimed before play starts.
		System.gc();
	}
	
	@Override
	protected final void onBackPressed () {
		// Back opens the pause panel only while the HUD is active. In every other state it is
		// ignored.
		if (inGame && overlays.mainPanel.active) {
			MenuScreen overlays = this.overlays;
			overlays.activateWidget(overlays.settingsPanel);
		}
	}
	
	public final void setInGame (boolean inGame) {
		this.inGame = inGame;
		
		// setup initial input
		if (inGame) {
			// Input is routed either to the game multiplexer or to the menu, never to both at
			// once.
			Gdx.d.a(inputs);
		} else {
			Gdx.d.a(menu);
		}
	}
	
	public final void setSoundEnabled (boolean enabled) {
		platform.setSoundEnabled(enabled);
		levelScreen.setSoundEnabled(enabled);
		hasIncompleteLevels = true;
	}
	
	@Override
	public final void setMusicEnabled (boolean enabled) {
		super.setMusicEnabled(enabled);
		platform.setMusicEnabled(enabled);
	}
	
	public final void setPaused (boolean paused) {
		com.calrara.screen.GameScreen menu = this.menu;
		
		if (paused) {
			ChapterSelectMenu rowsPanel = menu.rowsPanel;
			Container child;
			// While paused, every menu widget is hidden except the rows panel, which is shown.
			for (int i = 0; i < menu.widgets.b; i ++) {
				child = (Container) menu.widgets.a(i);
				if (child != rowsPanel) {
					child.hide();
				} else {
					child.show();
				}
			}
			menu.onWidgetChanged();
		} else {
			menu.activateWidget(menu.rowsPanel);
		}
		
		menu.startTransition(4f);
	}
	
	/**
	 * Shows an achievement notification on the screen
	 */
	public final void showAchievement (String achievementId) {
		AchievementMenu menu = overlays.pauseMenu;
		menu.title.setText(achievementId);
		menu.timer = 4f;
		menu.sounds.play(SoundEffect.MENU_ACHIEVEMENT, 1f);
		menu.show();
	}
	
	public final boolean isPlatformReady () {
		return this.platform.isReady();
	}
	
	public final void requestLevelSelect () {
		// This uses the same 30-second rule as requestRestart: it opens immediately, or queues
		// behind a transition and resets the timer.
		if (elapsedTime < 30f) {
			openLevelSelect();
		} else {
			levelSelectQueued = true;
			transitioning = true;
			levelHandler.onAction();
			elapsedTime = 0;
		}
	}
	
	@Override
	protected final Game createAssets () {
		return new GameAssets();
	}
	
	@Override
	protected final Loader createLoader () {
		Game rm = this.resources;
		int loads = rm.textures.b + rm.sounds.b + rm.regions.b;
		loads += rm.music.b;
		// The extra one counts the final step, in which loadStep parses the level index after all
		// assets are loaded.
		loads += 1;
		return new GameLoader(loads);
	}
	
	@Override
	protected final void loadStep () {
		boolean resourceTick = false;
		
		// load one asset per step
		Game rm = this.resources;
		if (rm.textureIndex < rm.textures.b) {
			TextureAsset resource = (TextureAsset) rm.textures.a(rm.textureIndex);
			resource.texture = ParticleLoader.loadTexture(resource.path, resource.format, resource.mipMaps);
			resource.texture.a(resource.wrapU, resource.wrapV);
			// The filter is applied only when it differs from Linear.
			if (resource.filter != q.Linear) {
				resource.texture.a(resource.filter, resource.filter);
			}
			rm.textureIndex ++;
			resourceTick = true;
		}
		else if (rm.soundIndex < rm.sounds.b) {
			SoundAsset resource = (SoundAsset) rm.sounds.a(rm.soundIndex);
			resource.sound = ParticleLoader.loadSound(resource.path);
			rm.soundIndex ++;
			resourceTick = true;
		}
		else if (rm.regionIndex < rm.regions.b) {
			RegionAsset resource = (RegionAsset) rm.regions.a(rm.regionIndex);
			// A region without an atlas name is skipped, but its index still advances so loading
			// keeps moving.
			if (resource.atlasName != null) {
				u atlas = rm.getAtlas(resource.atlasName);
				resource.region = ParticleLoader.loadEffect(resource.path, atlas);
			}
			rm.regionIndex ++;
			resourceTick = true;
		}
		else if (rm.musicIndex < rm.music.b) {
			MusicAsset resource = (MusicAsset) rm.music.a(rm.musicIndex);
			resource.music = ParticleLoader.loadMusic(resource.path);
			rm.musicIndex ++;
			resourceTick = true;
		}
		
		if (!resourceTick) {
			// load level config
			Holes holes = new Holes();
			
			m json = new m();
			com.badlogic.gdx.utils.n root = json.a(Gdx.e.b("levels/index.json"));
			
			for (int i = 0; i < root.e; i ++) {
				com.badlogic.gdx.utils.n world = root.a(i);
				String name = world.c("name");
				Hole chapter = new Hole(i, name);
				
				com.badlogic.gdx.utils.n levels = world.a("levels");
				for (int j = 0; j < levels.e; j ++) {
					com.badlogic.gdx.utils.n level = levels.a(j);
					
					String file = level.c("file");
					int par = level.d("par");
					int theme = level.d("theme");
					
					// A missing help text becomes an empty string rather than null.
					String textStart = level.a("help_text_start", "");
					String textLand = level.a("help_text_land", "");
					
					ShotInfo shot = new ShotInfo(j, chapter, file, par, theme, textStart, textLand);
					chapter.shots.a(shot);
				}
				
				holes.chapters.a(chapter);
			}
			levels = holes.chapters;
			worldList = new Course(this, platform);

			// create gameplay modules
			menu = new com.calrara.screen.GameScreen(this, resources);
			overlays = new MenuScreen(this, resources);

			levelController = new Gameplay(this, resources, overlays.mainPanel);
			levelScreen = new LevelScreen(levelController, resources);
			levelScreen.setSoundEnabled(platform.isReady());
			
			// check for incomplete levels			
			Course levels = worldList;
			int incomplete = 0;
			
			for (int i = 0; i < levels.holes.b; i ++) {
				Hole chapter = (Hole) levels.holes.a(i);
				if (!chapter.active) {
					incomplete += chapter.cowsSaved;
				}
			}
			
			// This counts the unfinished levels in chapters that are not marked completed.
			hasIncompleteLevels = incomplete > 0;
			
			// setup game input
			inputs = new n();
			// Overlays are added to the multiplexer first, so they receive input ahead of aiming
			// and gestures.
			inputs.a(overlays);
			
			LevelScreen level = levelScreen;
			n materialSet = inputs;
			materialSet.a(level.aimInput);
			materialSet.a(level.gestureHandler);

			resources.audioSettings = platform.isNextLevelEnabled();
			
			com.calrara.screen.GameScreen menu = this.menu;
			menu.activateWidget(menu.infoPanel);
			menu.startTransition(0f);
		}
	}
	
	@Override
	protected final void unload () {
		levelScreen.cowSpawner.clear();
	}
	
	@Override
	protected final void fixedUpdate () {
		LevelScreen level = levelScreen;
		if (!level.game.hasAction() && level.game.isAiming()) {
			World world = level.world;
			// The physics step is a fixed 0.025 with 8 velocity and 8 position iterations.
			world.jniStep(world.c, 0.025f, 8, 8);
			
			ContactHandler handler = level.contactHandler;
			// The fail, exit, lava and flat-landing cases break out of this loop. Any events left
			// after them are dropped unprocessed, but all events are still freed below.
			events: for (int i = 0; i < handler.events.b; i ++) {
				ContactInfo event = (ContactInfo) handler.events.a(i);
				switch (event.filterCategory) {
				case 1:
					handler.gameplay.onCowLost();
					break events;
				case 2:
					handler.gameplay.onCowHit(event.pointB);
					handler.contacts.a(event.contact);
					break;
				case 4: {
					Gameplay gameplay = handler.gameplay;
					gameplay.audio.play(SoundEffect.LEVEL_FINISHED, 1f);
					gameplay.setAction(gameplay.launchState);
					gameplay.zoom = gameplay.aimer.camera.m;
					gameplay.aimer.zoomTo(0.75f);
					break events;
				}
				case 32: {
					Gameplay gameplay = handler.gameplay;
					gameplay.audio.play(SoundEffect.COW_LAVA, 1f);
					gameplay.setAction(gameplay.idleState);
					gameplay.zoom = gameplay.aimer.camera.m;
					gameplay.aimer.zoomTo(0.75f);
					gameplay.launchNextCow();
					break events;
				}
				case 64:
					// landing on a nearly flat surface puts the cow right on top of it
					if (event.pointA.e > 0f && Math.abs(event.pointA.d) < 0.35f && Math.abs(event.chainStartY - event.chainEndY) < 0.1f) {
						k position = handler.gameplay.ball.body.a();
						position.e = event.chainStartY + 2.0f + 0.25f;
						handler.gameplay.ball.body.a(position, 0.0f);
						handler.gameplay.onBallLanded();
						break events;
					}
					handler.gameplay.onCowHit(event.pointB);
					break;
				case 128:
					handler.force.c(event.pointA);
					handler.applyForce = true;
					break;
				default:
					break;
				}
			}
			handler.contactPool.addAll(handler.events);
			handler.events.d();
			
			if (handler.applyForce) {
				Gameplay gameplay = handler.gameplay;
				k force = handler.force;
				Cow cow = gameplay.ball;
				float speed = cow.body.c().a();
				// The force is normalised to length 25. Below speed 6.25 it is combined with the
				// body's velocity scaled by 0.5. Otherwise it is scaled by (speed + 25)/25, so
				// speed 25 doubles it to 50.
				force.b();
				force.a(25.0f);
				if (speed < 6.25f) {
					force.c(cow.body.c().a(0.5f));
				} else {
					force.a((speed + 25.0f) / 25.0f);
				}
				float length = force.a();
				// The final force is capped at length 100.
				if (length > 100.0f) {
					force.a(100.0f / length);
				}
				cow.body.a(force);
				cow.flash(0.4f, 0.9f, 1.0f);
				gameplay.audio.play(SoundEffect.COW_FORCE, 1f);
				handler.force.a(0.0f, 0.0f);
				handler.applyForce = false;
			}
			
			// The timer drops by 1/60 per call and is reset to 0.2, so contacts are checked about
			// every 12 calls.
			handler.contactTimer -= 0.016666668f;
			if (handler.contactTimer <= 0.0f) {
				int i = 0;
				// The scan stops at the first contact that passes the test, so at most one impact
				// is spawned per check.
				while (i < handler.contacts.b) {
					Contact contact = (Contact) handler.contacts.a(i);
					if (contact.a().c() != 1) {
						i++;
						continue;
					}
					Gameplay gameplay = handler.gameplay;
					k point = contact.a().b()[0];
					// An impact is spawned only if the spin magnitude exceeds 0.75 or the speed
					// exceeds 3.
					if (Math.abs(gameplay.ball.body.e()) > 0.75f || gameplay.ball.body.c().a() > 3.0f) {
						gameplay.ball.spawnShockwave(point);
					}
					break;
				}
				handler.contactTimer = 0.2f;
			}
		}
		// The controller updates on every fixed tick, even when physics is not stepped.
		levelController.update(0.016666668f);
	}
}
