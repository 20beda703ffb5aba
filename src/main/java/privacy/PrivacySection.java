package privacy;

/**
 * A section of the consent page, the element type of PrivacyActivity.sectionsA. The code that
 * reads it (PrivacyActivity.SectionAdapter.onBindViewHolder) is stripped, so no member is known.
 */
public class PrivacySection {
}
