package ss.anoop.awesometextinputlayout;

public final class R {
  private R() {}

  public static final class attr {
    public static final int animatedTextSize = 0x7f04002d;

    public static final int animationDuration = 0x7f04002e;

    public static final int borderColor = 0x7f04005b;

    public static final int borderWidth = 0x7f04005c;

    public static final int cornerRadius = 0x7f04011c;

    private attr() {}
  }

  public static final class styleable {
    public static final int AwesomeTextInputLayout_animatedTextSize = 0;

    public static final int AwesomeTextInputLayout_animationDuration = 1;

    public static final int AwesomeTextInputLayout_borderColor = 2;

    public static final int AwesomeTextInputLayout_borderWidth = 3;

    public static final int AwesomeTextInputLayout_cornerRadius = 4;

    public static final int[] AwesomeTextInputLayout = {
      0x7f04002d, 0x7f04002e, 0x7f04005b, 0x7f04005c, 0x7f04011c
    };

    private styleable() {}
  }
}
