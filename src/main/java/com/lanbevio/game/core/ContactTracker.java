package com.lanbevio.game.core;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.f;
import com.badlogic.gdx.utils.a_2;
import com.lanbevio.game.entity.Enemy;

/**
 * Counts contact begin and end events from the physics world by fixture user data tag, so the
 * player's state can be read each step from counters and flags.
 */
public final class ContactTracker implements f
{
    private int footContacts;
    public int spikeTimer;
    private int faceContacts;
    private a_2 crystals;

    private a_2 enemies;

    private boolean contactReset;

    private Body enemyBody;
    private Body spikeBody;

    private Body springBody;

    public int wallContacts;
    public int backContacts;

    private boolean spiked;
    private boolean enemyTouching;
	private boolean onSpring;

    public ContactTracker()
    {
        super();
        crystals = new a_2();
        enemies = new a_2();
    }

    @Override
    public void a(Contact contact)
    {
    	Fixture fixtureA = contact.b();
    	Fixture fixtureB = contact.c();

    	// A contact without both fixtures is ignored, so none of the counters move for it.
    	if(fixtureA == null) return;
    	if(fixtureB == null) return;

		// Cleared on every begin event; a foot or bullet hit on an enemy sets it so that the face
		// and back checks further down in the same call do not treat that contact as damage.
		contactReset = false;

        // Only the crystal checks guard against a null tag; every later check calls equals on the
        // tag directly and needs both fixtures to carry one.
        if(fixtureA.e() != null)
        {
            if(fixtureA.e().equals("crystal"))
            {
                // Bodies are added on each begin event and never removed here, so the same crystal
                // can appear more than once if it is touched again before the list is drained.
                crystals.a(fixtureA.d());

            }
        }

        if(fixtureB.e() != null)
        {
            if(fixtureB.e().equals("crystal"))
            {
            	crystals.a(fixtureB.d());

            }
        }

        if(fixtureB.e().equals("face") && fixtureA.e().equals("spike"))
        {
            spiked = true;
            spikeBody = fixtureA.d();
        }

        if(fixtureA.e().equals("face") && fixtureB.e().equals("spike"))
        {
            spiked = true;
            spikeBody = fixtureB.d();
        }

        // Landing on an enemy does not count as standing on the ground
        if (fixtureA.e().equals("foot") && fixtureB.e().equals("enemy"))
        {
            enemies.a(fixtureB.d());

            // This decrement is balanced by the unconditional foot increment further down, so a
            // foot on an enemy leaves the ground count unchanged: minus one here, plus one below,
            // net zero.
            footContacts--;
            contactReset = true;
            enemyTouching = true;
        }

        if (fixtureB.e().equals("foot") && fixtureA.e().equals("enemy"))
        {
            enemies.a(fixtureA.d());

            footContacts--;
            contactReset = true;
            enemyTouching = true;
        }
        
        if(fixtureA.e().equals("bullet") && fixtureB.e().equals("enemy"))
        {
        	enemies.a(fixtureB.d());
        	
            contactReset = true;
            enemyTouching = true;
        }
        
        if(fixtureB.e().equals("bullet") && fixtureA.e().equals("enemy"))
        {
        	enemies.a(fixtureA.d());
        	
            contactReset = true;
            enemyTouching = true;
        	
        }

        // Runs after the foot and bullet checks on purpose; moving it above them would let a stomp
        // also count as the enemy hurting the player.
        if (fixtureA.e().equals("face") && fixtureB.e().equals("enemy") && contactReset == false)
        {
            spiked = true;
            enemyBody = fixtureB.d();

            ((Enemy) fixtureB.d().m()).attack();
        }

        if (fixtureB.e().equals("face") && fixtureA.e().equals("enemy") && contactReset == false)
        {
            spiked = true;
            enemyBody = fixtureA.d();

            ((Enemy) fixtureA.d().m()).attack();
        }

        // The wall and back counters rise here and fall in the end handler, so they only stay
        // correct while every begin event is matched by an end event.
        if(fixtureA.e().equals("wall") && fixtureB.e().equals("block"))
        {
            wallContacts += 1;
        }

        if(fixtureB.e().equals("wall") && fixtureA.e().equals("block"))
        {
            wallContacts += 1;
        }

        if(fixtureA.e().equals("back") && fixtureB.e().equals("block"))
        {
            backContacts += 1;
        }

        if(fixtureB.e().equals("back") && fixtureA.e().equals("block"))
        {
            backContacts += 1;
        }

        if (fixtureA.e().equals("back") && fixtureB.e().equals("enemy") && contactReset == false)
        {
            spiked = true;
            enemyBody = fixtureB.d();

            ((Enemy) fixtureB.d().m()).attack();
        }

        if (fixtureB.e().equals("back") && fixtureA.e().equals("enemy") && contactReset == false)
        {
            spiked = true;
            enemyBody = fixtureA.d();

            ((Enemy) fixtureA.d().m()).attack();
        }

        if(fixtureA.e() != null && fixtureA.e().equals("face"))
        {
            faceContacts += 1;
        }

        if(fixtureB.e() != null && fixtureB.e().equals("face"))
        {
            faceContacts += 1;
        }

        // Every foot contact counts, whatever it touches, including spikes, springs and crystals.
        if(fixtureA.e() != null && fixtureA.e().equals("foot"))
        {
            footContacts += 1;
        }

        if(fixtureB.e() != null && fixtureB.e().equals("foot"))
        {
            footContacts += 1;
        }

        if(fixtureA.e() != null && fixtureA.e().equals("spike"))
        {
            spiked = true;
            // The timer is set whenever either fixture is a spike, not only when the face touches
            // it.
            spikeTimer = 4;
        }

        if(fixtureB.e() != null && fixtureB.e().equals("spike"))
        {
            spiked = true;
            spikeTimer = 4;
        }
        
        if(fixtureA.e().equals("foot") && fixtureB.e().equals("spring"))
        {
        	onSpring = true;
        	springBody = fixtureB.d();
        }

        if(fixtureB.e().equals("foot") && fixtureA.e().equals("spring"))
        {
        	onSpring = true;
        	springBody = fixtureA.d();
        }
        
    }

    /**
     * The player is grounded while at least one foot contact is still open.
     */
    public boolean isOnGround()
    {
    	return footContacts > 0;
    }

    @Override
    public void b(Contact contact)
    {
    	Fixture fixtureA = contact.b();
    	Fixture fixtureB = contact.c();

    	if(fixtureA == null) return;
    	if(fixtureB == null) return;

        // The end handler never adds back the decrement done for a foot landing on an enemy, so
        // ending that contact lowers the count by one; two such landings leave it at minus two
        // until other contacts raise it.
        if(fixtureA.e() != null && fixtureA.e().equals("foot"))
        {
            footContacts -= 1;
        }

        if(fixtureB.e() != null && fixtureB.e().equals("foot"))
        {
            footContacts -= 1;
        }

        if(fixtureA.e() != null && fixtureA.e().equals("face"))
        {
            faceContacts -= 1;
        }

        if(fixtureB.e() != null && fixtureB.e().equals("face"))
        {
            faceContacts -= 1;
        }

        // The spiked flag is not cleared here; only the enemy touching flag and the counters are
        // released.
        if (fixtureA.e().equals("foot") && fixtureB.e().equals("enemy"))
        {
            enemyTouching = false;
        }

        if (fixtureB.e().equals("foot") && fixtureA.e().equals("enemy"))
        {
            enemyTouching = false;
        }

        if(fixtureA.e().equals("wall") && fixtureB.e().equals("block"))
        {
            wallContacts -= 1;
        }

        if(fixtureB.e().equals("wall") && fixtureA.e().equals("block"))
        {
            wallContacts -= 1;
        }

        if(fixtureA.e().equals("back") && fixtureB.e().equals("block"))
        {
            backContacts -= 1;
        }

        if(fixtureB.e().equals("back") && fixtureA.e().equals("block"))
        {
            backContacts -= 1;
        }
        
        if(fixtureA.e().equals("foot") && fixtureB.e().equals("spring"))
        {
        	onSpring = false;
        }

        if(fixtureB.e().equals("foot") && fixtureA.e().equals("spring"))
        {
        	onSpring = false;
        }
    }

    public boolean hasFaceContact()
    {
        return faceContacts > 0;
    }

    public a_2 getCrystals()
    {
        return crystals;
    }

    public a_2 getEnemies()
    {
        return enemies;
    }

    public boolean isSpiked()
    {
        return spiked;
    }

	public Body getSpringBody() 
	{
		return springBody;
	}

	public boolean isOnSpring() 
	{
		return onSpring;
	}
}
