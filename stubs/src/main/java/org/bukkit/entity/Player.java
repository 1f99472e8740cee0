// Stand-in for the Paper 1.21.4 server API, which no registry serves here; see README.md.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

/** Keeps what it was sent, so it can be read. */
public class Player extends HumanEntity {
    private final List<String> messages = new ArrayList<>();
    private final List<String> actionBars = new ArrayList<>();

    public void sendMessage(String message) {
        messages.add(message);
    }

    public void sendActionBar(String message) {
        actionBars.add(message);
    }

    public List<String> getMessages() {
        return messages;
    }

    public List<String> getActionBars() {
        return actionBars;
    }

    /** The client is sent its inventory; there is no client here. */
    public void updateInventory() {
    }
}
