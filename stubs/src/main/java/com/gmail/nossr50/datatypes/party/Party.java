/* Stand-in for mcMMO's Party: a name and its members' names, in the order they joined. */
package com.gmail.nossr50.datatypes.party;

import java.util.LinkedHashSet;

public class Party {
    private final String name;
    private final LinkedHashSet<String> members = new LinkedHashSet<String>();

    public Party(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public LinkedHashSet<String> getMembers() {
        return members;
    }
}
