package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.ILu4e28L_2;

/**
 * 实验性API注释
 */
@Retention(RetentionPolicy.RUNTIME)
@ILu4e28L_2
public @interface ExperimentalApi {
}
