/*
 * Spine listener for the player's animation. When an event whose data is the identical object
 * passed in fires, it marks the player finished, plays the failed sound and pauses the music.
 * Player.isFinished only turns true after that event.
 */
package com.lanbevio.game.entity;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.EventData;
import com.lanbevio.game.assets.AudioController;
import com.lanbevio.game.assets.Assets;

final class DeadListener extends AnimationState.AnimationStateAdapter {
    final Player owner;
    private final EventData event;

    DeadListener(Player owner, EventData event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void event(AnimationState.TrackEntry entry, Event evnt) {
        if (evnt.getData() == event) {
            owner.finished = true;
            AudioController.INSTANCE.playSound(Assets.INSTANCE.failedSound);
            AudioController.INSTANCE.pauseMusic();
        }
    }
}
