// Stand-in for NeoForge 21.1's RegisterEvent: the moment deferred entries are bound.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
}
