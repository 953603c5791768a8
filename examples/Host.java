import com.aspose.mw.barcode.generation.MwBarcodeGenerator;
import com.aspose.mw.barcode.recognition.MwBarCodeReader;
import com.aspose.mw.barcode.recognition.MwBarCodeResult;
import com.aspose.mw.barcode.recognition.MwQuadrangle;
import com.aspose.nodejs.barcode.license.NodejsLicense;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Base64;

/**
 * Plays the Node.js caller: plain values in, plain values out.
 * Run after the build: java -cp target/classes examples/Host.java VERB ARGS...
 */
public class Host {
    public static void main(String[] args) {
        try {
            switch (args.length == 0 ? "" : args[0]) {
                case "generate": generate(args); break;
                case "read": read(args); break;
                case "license": license(args); break;
                case "export": export(args); break;
                case "import": importXml(args); break;
                default:
                    System.err.println("usage: generate TYPE TEXT FORMAT OUT | read IMAGE [TYPE...] | license FILE | export TYPE TEXT XML | import XML FORMAT OUT");
                    System.exit(2);
            }
        } catch (Exception e) {
            System.err.println(e.getMessage());
            System.exit(1);
        }
    }

    static void generate(String[] args) throws Exception {
        MwBarcodeGenerator generator = new MwBarcodeGenerator(Integer.parseInt(args[1]), args[2]);
        String image = generator.generateBarCodeImage(Integer.parseInt(args[3]));
        Files.write(Path.of(args[4]), Base64.getDecoder().decode(image));
    }

    static void export(String[] args) throws Exception {
        MwBarcodeGenerator generator = new MwBarcodeGenerator(Integer.parseInt(args[1]), args[2]);
        Files.write(Path.of(args[3]), Base64.getDecoder().decode(generator.exportToXml()));
    }

    static void importXml(String[] args) throws Exception {
        MwBarcodeGenerator generator = MwBarcodeGenerator.importFromXml(Base64.getEncoder().encodeToString(Files.readAllBytes(Path.of(args[1]))));
        Files.write(Path.of(args[3]), Base64.getDecoder().decode(generator.generateBarCodeImage(Integer.parseInt(args[2]))));
    }

    static void read(String[] args) throws Exception {
        String image = Base64.getEncoder().encodeToString(Files.readAllBytes(Path.of(args[1])));
        int[] types = Arrays.stream(args, 2, args.length).mapToInt(Integer::parseInt).toArray();
        MwBarCodeReader reader = new MwBarCodeReader(image, null, types.length == 0 ? null : types);
        MwBarCodeResult[] results = reader.readBarCodes();
        if (results.length == 0)
            System.out.println("nothing found");
        for (MwBarCodeResult result : results)
            System.out.println(result.getCodeTypeName() + "\t" + result.getCodeText() + "\t" + region(result.getRegion()));
    }

    static String region(MwQuadrangle q) {
        StringBuilder text = new StringBuilder();
        for (java.awt.Point p : new java.awt.Point[] { q.getLeftTop(), q.getRightTop(), q.getRightBottom(), q.getLeftBottom() })
            text.append(text.length() == 0 ? "" : " ").append(p.x).append(',').append(p.y);
        return text.toString();
    }

    static void license(String[] args) throws Exception {
        byte[] bytes = Files.readAllBytes(Path.of(args[1]));
        String[] values = new String[bytes.length + 1];
        values[0] = "";
        for (int i = 0; i < bytes.length; i++)
            values[i + 1] = Integer.toString(bytes[i]);
        NodejsLicense license = new NodejsLicense();
        try {
            license.setLicense(values);
        } catch (Exception e) {
            System.out.println(e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
        }
        System.out.println(license.isLicensed());
    }
}
