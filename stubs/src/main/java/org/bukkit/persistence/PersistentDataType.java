// Stand-in for the Paper 1.21.4 server API, which no registry serves here; see README.md.
package org.bukkit.persistence;

/** The type of a value kept in a PersistentDataContainer. */
public final class PersistentDataType<P, C> {
    public static final PersistentDataType<Byte, Byte> BYTE = new PersistentDataType<>(Byte.class);

    private final Class<C> complexType;

    private PersistentDataType(Class<C> complexType) {
        this.complexType = complexType;
    }

    public Class<C> getComplexType() {
        return complexType;
    }
}
