package common;

/** AES-GCM, with a 16 or 32 byte key. */
public final class SizedHpkeAead implements HpkeAead {
    public final int keyLength;

    public SizedHpkeAead(int keyLength) {
        // The length is stored as given; nothing here checks that it is 16 or 32.
        this.keyLength = keyLength;
    }
}
