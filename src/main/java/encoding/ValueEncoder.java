/*
 * A MessageEncoder subtype that adds no members of its own.
 */
package encoding;

import encoders.MessageEncoder;

public interface ValueEncoder extends MessageEncoder {
}
