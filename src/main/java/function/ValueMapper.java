package function;

/**
 * 值映射器，提供一个输入参数转换为输出参数的能力。
 */
public interface ValueMapper<I,O> {

    /**
     * Maps one input to one output; whether null input or output is allowed is left to each
     * implementation.
     */
    O apply(I input);

}
