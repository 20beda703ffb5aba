package privacy;

/**
 * A section of the consent page, the element type of PrivacyActivity.sections. It has no members.
 */
public class PrivacySection {
}
