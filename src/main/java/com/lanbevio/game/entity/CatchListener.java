package com.lanbevio.game.entity;

import com.a.a.q;
import com.a.a.x;
import com.a.a.y;
import com.lanbevio.game.assets.AudioController;
import com.lanbevio.game.assets.Assets;

/**
 * Plays the fail sound and pauses the music when an enemy's catch animation event fires.
 */
final class CatchListener extends q {
    final Enemy owner;
    private final y event;

    CatchListener(Enemy owner, y event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void a(x evnt) {
        // Fires only for the catch event it was built with; other animation events are ignored.
        if (evnt.a() == event) {
            AudioController.INSTANCE.playSound(Assets.INSTANCE.failedSound);
            AudioController.INSTANCE.pauseMusic();
        }
    }
}
