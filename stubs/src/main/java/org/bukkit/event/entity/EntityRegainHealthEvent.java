/* Stand-in for Bukkit 1.5.2's EntityRegainHealthEvent: the server heals only if not cancelled. */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityRegainHealthEvent extends EntityEvent implements Cancellable {
    public EntityRegainHealthEvent(Entity entity) {
        super(entity);
    }
}
