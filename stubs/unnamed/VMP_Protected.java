// Stand-in for the protector's marker annotation: it marks the methods whose bodies ran in its VM.
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface VMP_Protected {
}
