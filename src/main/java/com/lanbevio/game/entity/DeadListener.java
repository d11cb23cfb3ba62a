package com.lanbevio.game.entity;

import com.a.a.q;
import com.a.a.x;
import com.a.a.y;
import com.lanbevio.game.assets.AudioController;
import com.lanbevio.game.assets.Assets;

/**
 * Marks the player finished when the death animation fires its dead event, then plays the fail
 * sound and pauses the music.
 */
final class DeadListener extends q {
    final Player owner;
    private final y event;

    DeadListener(Player owner, y event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void a(x evnt) {
        // Reference equality to the stored event filters out all other animation events.
        if (evnt.a() == event) {
            owner.finished = true;
            AudioController.INSTANCE.playSound(Assets.INSTANCE.failedSound);
            AudioController.INSTANCE.pauseMusic();
        }
    }
}
