package co.rendania.etuner_file;

/**
 * Layout resource id; the value must equal the id assigned in the packaged resources.
 */
public final class R$layout {

  private R$layout() {
  }

  public static int view_file_empty = 2131559091;
}
