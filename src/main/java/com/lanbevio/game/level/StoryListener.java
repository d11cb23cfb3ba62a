/*
 * A Spine animation listener that ends the story when a chosen event fires. It compares each
 * event's data by identity with the stored start event. On a match it picks one screen id in mode
 * 3 and another otherwise, then replaces the overlay.
 */
package com.lanbevio.game.level;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.EventData;

final class StoryListener extends AnimationState.AnimationStateAdapter
{
    private final EventData startEvent;
    final StoryScreen story;
    
    StoryListener(final StoryScreen story, final EventData startEvent) {
        this.story = story;
        this.startEvent = startEvent;
    }
    
    @Override
    public final void event(final AnimationState.TrackEntry entry, final Event event) {
        if (event.getData() == this.startEvent) {
            if (this.story.game.mode == 3) {
                this.story.game.replaceScreen(388031654);
            }
            else {
                this.story.game.replaceScreen(83774392);
            }
            this.story.game.replaceOverlay(7952612);
        }
    }
}
