package com.lanbevio.game.entity;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.EventData;

/**
 * Marks the enemy finished when its death animation fires the death event, so its body can be
 * removed.
 */
final class DeathListener extends AnimationState.AnimationStateAdapter {
    final Enemy owner;
    private final EventData event;

    DeathListener(Enemy owner, EventData event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void event(AnimationState.TrackEntry entry, Event evnt) {
        // Compared by identity, so only the EventData given at construction counts. Other events
        // of the same animation are ignored.
        if (evnt.getData() == event) {
            owner.finished = true;
        }
    }
}
