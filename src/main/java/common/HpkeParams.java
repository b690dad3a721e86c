/*
 * Immutable holder of the KEM, KDF and AEAD ids of an HPKE suite; the values are kept as given,
 * with no range check.
 */
package common;

/** The three algorithm ids of an HPKE suite. */
public final class HpkeParams {
    private final int kemId;
    private final int kdfId;
    private final int aeadId;

    public HpkeParams(int kemId, int kdfId, int aeadId) {
        this.kemId = kemId;
        this.kdfId = kdfId;
        this.aeadId = aeadId;
    }

    public int getKemId() {
        return kemId;
    }

    public int getKdfId() {
        return kdfId;
    }

    public int getAeadId() {
        return aeadId;
    }
}
