CREATE TABLE adv (file_name TEXT);
CREATE TABLE brands (id INTEGER PRIMARY KEY, name TEXT, name_ar TEXT, info TEXT, info_ar TEXT, wh TEXT, url TEXT, sub_category_id INTEGER);
CREATE TABLE favBrands (id INTEGER PRIMARY KEY, brand_id INTEGER);
CREATE TABLE offers (id INTEGER PRIMARY KEY, brand_id INTEGER, banner_name TEXT, image_name TEXT);
CREATE TABLE events (image_name TEXT, link TEXT);
CREATE TABLE categories (id INTEGER PRIMARY KEY, name TEXT, name_ar TEXT, parent_id INTEGER, have_sons INTEGER, color TEXT);
CREATE TABLE cinema (file_name TEXT, state TEXT);
CREATE TABLE info (tag TEXT, data TEXT, data_ar TEXT);
CREATE TABLE floors (file_name TEXT, name TEXT, name_ar TEXT, number INTEGER);
CREATE TABLE services (x INTEGER, y INTEGER, tag TEXT, floor INTEGER, name TEXT);
CREATE TABLE bts (mapid TEXT, floor INTEGER, brand_id INTEGER);
CREATE TABLE points (x INTEGER, y INTEGER, tag TEXT);
CREATE INDEX points_xy ON points (x, y);
INSERT INTO adv (file_name) VALUES ('adv5.jpg'), ('adv6.jpg');
INSERT INTO categories (id, name, name_ar, parent_id, have_sons, color) VALUES
(2, 'Fashion', 'أزياء', 0, 1, 'AE0002'),
(3, 'Electronics', 'إلكترونيات', 0, 0, '1565C0'),
(4, 'Entertainment', 'ترفيه', 0, 0, '6A1B9A'),
(5, 'Restaurants', 'مطاعم', 1, 0, 'E65100'),
(6, 'Cafes', 'مقاهي', 1, 0, '00838F'),
(7, 'Men', 'رجالي', 2, 0, '2E7D32'),
(8, 'Women', 'حريمي', 2, 0, 'C2185B');
INSERT INTO brands (id, name, name_ar, info, info_ar, wh, url, sub_category_id) VALUES
(1, 'Cinema', 'السينما', 'Twelve screens showing the latest films every day.', 'اثنتا عشرة شاشة تعرض أحدث الأفلام يوميا.', 'First floor, near Gate A', 'http://www.example.com/cinema', 4),
(2, 'Billy Beez', 'بيلي بيز', 'An indoor play park with slides, climbing and a ball arena for children.', 'مدينة ألعاب داخلية للأطفال فيها زحاليق وتسلق وساحة كرات.', 'First floor, near Gate B', 'http://www.example.com/billy-beez', 4),
(3, 'Dancing Fountain', 'النافوره الراقصه', 'A water and light show in the central court every evening.', 'عرض مياه وأضواء في الساحة الرئيسية كل مساء.', 'Ground floor, central court', 'http://www.example.com/fountain', 4),
(4, 'Urban Threads', 'أربن ثريدز', 'Casual and formal wear for men.', 'ملابس كاجوال ورسمية للرجال.', 'Ground floor, near Gate 2', 'http://www.example.com/urban-threads', 7),
(5, 'Bella Moda', 'بيلا مودا', 'Dresses, bags and shoes for women.', 'فساتين وحقائب وأحذية للسيدات.', 'Ground floor, near Gate 1', 'http://www.example.com/bella-moda', 8),
(6, 'Gadget Hub', 'جادجت هب', 'Phones, laptops and accessories.', 'هواتف وأجهزة لابتوب وإكسسوارات.', 'Ground floor, main corridor', 'http://www.example.com/gadget-hub', 3),
(7, 'Tech Corner', 'تك كورنر', 'Cameras, games and home electronics.', 'كاميرات وألعاب وأجهزة منزلية.', 'First floor, near the cinema', 'http://www.example.com/tech-corner', 3),
(8, 'Nile Grill', 'نايل جريل', 'Grilled meat and Egyptian dishes.', 'مشويات وأطباق مصرية.', 'First floor, food court', 'http://www.example.com/nile-grill', 5),
(9, 'Pasta House', 'باستا هاوس', 'Fresh pasta and pizza.', 'مكرونة طازجة وبيتزا.', 'First floor, food court', 'http://www.example.com/pasta-house', 5),
(10, 'Bean Cafe', 'بين كافيه', 'Coffee, tea and pastries.', 'قهوة وشاي ومعجنات.', 'Ground floor, near Gate 2', 'http://www.example.com/bean-cafe', 6),
(11, 'Sweet Spot', 'سويت سبوت', 'Ice cream, waffles and desserts.', 'آيس كريم ووافل وحلويات.', 'Ground floor, near the fountain', 'http://www.example.com/sweet-spot', 6);
INSERT INTO offers (id, brand_id, banner_name, image_name) VALUES
(1, 4, 'offer1-banner.jpg', 'offer1.jpg'),
(2, 6, 'offer2-banner.jpg', 'offer2.jpg'),
(3, 8, 'offer3-banner.jpg', 'offer3.jpg');
INSERT INTO events (image_name, link) VALUES
('event1.jpg', 'http://www.example.com/events/spring-festival'),
('event2.jpg', 'http://www.example.com/events/kids-week'),
('event3.jpg', 'http://www.example.com/events/music-night');
INSERT INTO cinema (file_name, state) VALUES ('cinema-now.jpg', 'nowplaying'), ('cinema-soon.jpg', 'comingsoon');
INSERT INTO info (tag, data, data_ar) VALUES
('mapsurl', 'http://www.example.com/maps/mall-of-arabia', 'http://www.example.com/maps/mall-of-arabia?hl=ar'),
('tele', '0238000000', '0238000000'),
('fax', '0238000001', '0238000001'),
('email', 'info@example.com', 'info@example.com'),
('add1', 'Mall of Arabia, Juhayna Square', 'مول العرب، ميدان جهينة'),
('add2', '6th of October City, Giza', 'مدينة السادس من أكتوبر، الجيزة'),
('wh', 'Daily from 10 AM to 12 AM', 'يوميا من 10 صباحا حتى 12 منتصف الليل');
INSERT INTO floors (file_name, name, name_ar, number) VALUES
('floor1.png', 'Ground Floor', 'الدور الأرضي', 1),
('floor2.png', 'First Floor', 'الدور الأول', 2);
INSERT INTO services (x, y, tag, floor, name) VALUES
(80, 290, 'gate', 1, '1'),
(150, 10, 'gate', 1, '2'),
(80, 160, 'wc', 1, 'WC'),
(150, 160, 'atm', 1, 'ATM'),
(220, 60, 'atm', 1, 'ATM'),
(10, 160, 'gate', 2, 'A'),
(290, 160, 'gate', 2, 'B'),
(220, 160, 'wc', 2, 'WC'),
(80, 220, 'atm', 2, 'ATM');
INSERT INTO bts (mapid, floor, brand_id) VALUES
('G01', 1, 4), ('G02', 1, 5), ('G03', 1, 6), ('G04', 1, 3), ('G05', 1, 10), ('G06', 1, 11),
('F01', 2, 1), ('F02', 2, 2), ('F03', 2, 7), ('F04', 2, 8), ('F05', 2, 9);
INSERT INTO points (x, y, tag)
WITH RECURSIVE n(i) AS (SELECT 0 UNION ALL SELECT i + 1 FROM n WHERE i < 39),
r(tag, x0, y0) AS (VALUES ('G01', 30, 20), ('G02', 30, 180), ('G03', 100, 100), ('G04', 100, 250), ('G05', 170, 20), ('G06', 240, 180),
('F01', 30, 100), ('F02', 30, 250), ('F03', 100, 20), ('F04', 170, 180), ('F05', 240, 100))
SELECT r.x0 + a.i, r.y0 + b.i, r.tag FROM r, n AS a, n AS b WHERE a.i < 30 ORDER BY r.tag, a.i, b.i;
