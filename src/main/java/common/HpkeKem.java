package common;

/** DHKEM over X25519, deriving its keys with the given KDF. */
public class HpkeKem {
    /**
     * This is the KDF the KEM derives with, fixed at construction.
     */
    public final HpkeKdf kdf;

    /** The int is not used. */
    public HpkeKem(HpkeKdf kdf, int unused) {
        this.kdf = kdf;
    }
}
