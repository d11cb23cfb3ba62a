/*
 * Spine animation listener for an enemy. When the fired event's data is the same object passed in
 * at construction, it plays the failed sound and pauses the music.
 */
package com.lanbevio.game.entity;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.EventData;
import com.lanbevio.game.assets.AudioController;
import com.lanbevio.game.assets.Assets;

final class CatchListener extends AnimationState.AnimationStateAdapter {
    final Enemy owner;
    private final EventData event;

    CatchListener(Enemy owner, EventData event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void event(AnimationState.TrackEntry entry, Event evnt) {
        if (evnt.getData() == event) {
            AudioController.INSTANCE.playSound(Assets.INSTANCE.failedSound);
            AudioController.INSTANCE.pauseMusic();
        }
    }
}
