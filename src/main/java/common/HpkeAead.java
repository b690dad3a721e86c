package common;

/** The AEAD part of an HPKE suite. */
public interface HpkeAead {
}
