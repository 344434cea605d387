package vrts.nbu;

/**
 * Constants of the media manager.
 */
public interface VMConstants {

    // robot type ordinals
    int RT_ACS = 1;
    int RT_LMF = 2;
    int RT_PCR = 3;
    int RT_TL8 = 4;
    int RT_TLD = 5;
    int RT_TLH = 6;
    int RT_TLM = 7;
}
