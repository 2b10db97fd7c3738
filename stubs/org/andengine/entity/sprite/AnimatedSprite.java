// Stand-in for AndEngine's AnimatedSprite: steps through tiles in game time; nothing is drawn.
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Shows each frame for its duration in milliseconds. The listener hears that the animation started
 * on its first update, each change of the shown frame (the first frame included, as frame
 * indexes), each finished loop, and, for a run that does not loop, its end.
 */
public class AnimatedSprite extends TiledSprite {
	private long[] durations;
	private int[] frames;
	private boolean loop;
	private IAnimationListener listener;
	private boolean running, started;
	private int frame;
	private float elapsed;

	public AnimatedSprite(final float x, final float y, final TiledTextureRegion tiledTextureRegion,
			final VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y, tiledTextureRegion, vertexBufferObjectManager);
	}

	public void animate(final long frameDuration, final boolean loop) {
		final long[] durations = new long[getTiledTextureRegion().getTileCount()];
		Arrays.fill(durations, frameDuration);
		animate(durations, loop, null);
	}

	public void animate(final long[] durations, final boolean loop,
			final IAnimationListener listener) {
		animate(durations, 0, durations.length - 1, loop, listener);
	}

	public void animate(final long[] durations, final int firstTileIndex, final int lastTileIndex,
			final boolean loop, final IAnimationListener listener) {
		final int[] frames = new int[lastTileIndex - firstTileIndex + 1];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = firstTileIndex + i;
		}
		animate(durations, frames, loop, listener);
	}

	public void animate(final long[] durations, final int[] frames, final boolean loop,
			final IAnimationListener listener) {
		// Nothing checks that durations and frames have the same length, unlike AndEngine, which
		// throws IllegalArgumentException. Here a shorter durations array fails with an index
		// error once the animation reaches the missing entry.
		this.durations = durations;
		this.frames = frames;
		this.loop = loop;
		this.listener = listener;
		running = true;
		started = false;
		elapsed = 0;
	}

	public void stopAnimation() {
		running = false;
	}

	@Override
	public void onUpdate(final float secondsElapsed) {
		// The animation steps before the base update runs handlers, modifiers and children, while
		// AndEngine's AnimatedSprite runs the base update first.
		if (running) {
			updateAnimation(secondsElapsed);
		}
		super.onUpdate(secondsElapsed);
	}

	private void updateAnimation(final float secondsElapsed) {
		final IAnimationListener l = listener;
		if (!started) {
			started = true;
			if (l != null) {
				l.onAnimationStarted(this, loop ? -1 : 1);
			}
			showFrame(-1, 0);
		}
		elapsed += secondsElapsed;
		while (running && listener == l && elapsed >= durations[frame] / 1000f) {
			elapsed -= durations[frame] / 1000f;
			if (frame + 1 < frames.length) {
				showFrame(frame, frame + 1);
			} else if (loop) {
				if (l != null) {
					l.onAnimationLoopFinished(this, -1, -1);
				}
				showFrame(frame, 0);
			} else {
				running = false;
				if (l != null) {
					l.onAnimationFinished(this);
				}
			}
		}
	}

	private void showFrame(final int oldFrame, final int newFrame) {
		frame = newFrame;
		setCurrentTileIndex(frames[newFrame]);
		if (listener != null) {
			listener.onAnimationFrameChanged(this, oldFrame, newFrame);
		}
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex,
				int newFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount,
				int initialLoopCount);

		void onAnimationFinished(AnimatedSprite animatedSprite);
	}
}
