package common;

/** ChaCha20-Poly1305. */
public final class DefaultHpkeAead implements HpkeAead {
}
