package common;

/** HKDF with HMAC-SHA256. */
public class HpkeKdf {
}
